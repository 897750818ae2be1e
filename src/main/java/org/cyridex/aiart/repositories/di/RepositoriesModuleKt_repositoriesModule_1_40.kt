/*
 * Supplies IFirstLaunchRepository to Koin by passing the scope's IFirstLaunchPrefsDataSource to a
 * new FirstLaunchRepositoryImpl.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.repositories.impl.FirstLaunchRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoriesModuleKt_repositoriesModule_1_40 : Function2<Scope, ParametersHolder, IFirstLaunchRepository> {
  /**
   * The rate-review and rate-avatars factories resolve this same preference type, so all three
   * draw from one Koin definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IFirstLaunchRepository = FirstLaunchRepositoryImpl(
    scope.get<IFirstLaunchPrefsDataSource>(null, null),
  )
}
