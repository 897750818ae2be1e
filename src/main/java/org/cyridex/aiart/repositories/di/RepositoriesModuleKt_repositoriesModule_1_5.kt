/*
 * Supplies IDatabaseInfoRepository to Koin by passing the scope's database-info local data source
 * to a new DatabaseInfoRepositoryImpl.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.IDatabaseInfoLocalDataSource
import org.cyridex.aiart.repositories.api.IDatabaseInfoRepository
import org.cyridex.aiart.repositories.impl.DatabaseInfoRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoriesModuleKt_repositoriesModule_1_5 : Function2<Scope, ParametersHolder, IDatabaseInfoRepository> {
  /**
   * This is the only dependency, looked up with no qualifier, so it throws if no unnamed
   * IDatabaseInfoLocalDataSource is declared.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IDatabaseInfoRepository = DatabaseInfoRepositoryImpl(
    scope.get<IDatabaseInfoLocalDataSource>(null, null),
  )
}
