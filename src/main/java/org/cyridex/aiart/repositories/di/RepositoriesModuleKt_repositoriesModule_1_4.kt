/*
 * Supplies IAppSessionRepository to Koin, wrapping the app-session preferences source taken from
 * the scope in a new AppSessionRepositoryImpl.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.prefs.IAppSessionPrefsDataSource
import org.cyridex.aiart.repositories.api.IAppSessionRepository
import org.cyridex.aiart.repositories.impl.AppSessionRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoriesModuleKt_repositoriesModule_1_4 : Function2<Scope, ParametersHolder, IAppSessionRepository> {
  /**
   * The unqualified lookup returns the default IAppSessionPrefsDataSource definition and throws if
   * none is declared.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IAppSessionRepository = AppSessionRepositoryImpl(
    scope.get<IAppSessionPrefsDataSource>(null, null),
  )
}
