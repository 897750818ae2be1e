/*
 * Builds the IRateReviewRepository for the Koin container, handing RateReviewRepositoryImpl its
 * three dependencies looked up from the given scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IRateUsPrefsDataSource
import org.cyridex.aiart.repositories.api.IRateReviewRepository
import org.cyridex.aiart.repositories.impl.RateReviewRepositoryImpl
import org.cyridex.aiart.repositories.managers.IRateUsRepositoryManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoriesModuleKt_repositoriesModule_1_38 : Function2<Scope, ParametersHolder, IRateReviewRepository> {
  /**
   * Lookups run left to right with no qualifier or parameters; argument order must match the
   * constructor, and a missing definition throws before later lookups run.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IRateReviewRepository = RateReviewRepositoryImpl(
    scope.get<IFirstLaunchPrefsDataSource>(null, null),
    scope.get<IRateUsPrefsDataSource>(null, null),
    scope.get<IRateUsRepositoryManager>(null, null),
  )
}
