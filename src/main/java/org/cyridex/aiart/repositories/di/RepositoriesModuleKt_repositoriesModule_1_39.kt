/*
 * Builds the IRateAvatarsRepository for Koin by constructing RateAvatarsRepositoryImpl around the
 * first-launch preferences source resolved from the calling scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.repositories.api.IRateAvatarsRepository
import org.cyridex.aiart.repositories.impl.RateAvatarsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoriesModuleKt_repositoriesModule_1_39 : Function2<Scope, ParametersHolder, IRateAvatarsRepository> {
  /**
   * Each call constructs a new instance; a missing IFirstLaunchPrefsDataSource definition makes
   * the lookup throw.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IRateAvatarsRepository = RateAvatarsRepositoryImpl(
    scope.get<IFirstLaunchPrefsDataSource>(null, null),
  )
}
