/*
 * Supplies IPromptRepository to Koin by wrapping the scope's IPromptLocalDataSource in a new
 * PromptRepositoryImpl.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.IPromptLocalDataSource
import org.cyridex.aiart.repositories.api.IPromptRepository
import org.cyridex.aiart.repositories.impl.PromptRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoriesModuleKt_repositoriesModule_1_46 : Function2<Scope, ParametersHolder, IPromptRepository> {
  /**
   * The lookup carries no qualifier or parameters, so the default prompt source definition is used
   * and its absence makes this call throw.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IPromptRepository = PromptRepositoryImpl(
    scope.get<IPromptLocalDataSource>(null, null),
  )
}
