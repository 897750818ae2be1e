/*
 * Supplies IInspireRepository to Koin: a new InspireRepositoryImpl receives the feed inspire data
 * source and the inspire preferences source, both from the given scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.feed.IFeedInspireDataSource
import org.cyridex.aiart.datasources.sources.feed.IInspirePrefsDataSource
import org.cyridex.aiart.repositories.api.IInspireRepository
import org.cyridex.aiart.repositories.impl.InspireRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoriesModuleKt_repositoriesModule_1_45 : Function2<Scope, ParametersHolder, IInspireRepository> {
  /**
   * The feed source must come first and the preferences source second, matching the constructor's
   * positional parameters.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IInspireRepository = InspireRepositoryImpl(
    scope.get<IFeedInspireDataSource>(null, null),
    scope.get<IInspirePrefsDataSource>(null, null),
  )
}
