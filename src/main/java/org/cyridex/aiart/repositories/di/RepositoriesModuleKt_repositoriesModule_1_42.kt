/*
 * Supplies IRandomFantasyRepository to Koin, backing a new RandomFantasyRepository with the
 * resources local data source found in the scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.IResourcesLocalDataSource
import org.cyridex.aiart.repositories.api.IRandomFantasyRepository
import org.cyridex.aiart.repositories.impl.RandomFantasyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoriesModuleKt_repositoriesModule_1_42 : Function2<Scope, ParametersHolder, IRandomFantasyRepository> {
  /**
   * The lookup uses no qualifier, so it binds to the unnamed IResourcesLocalDataSource definition
   * and throws if none exists.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IRandomFantasyRepository = RandomFantasyRepository(
    scope.get<IResourcesLocalDataSource>(null, null),
  )
}
