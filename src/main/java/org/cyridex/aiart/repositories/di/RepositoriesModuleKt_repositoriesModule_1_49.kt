/*
 * Supplies ISelfiesRepository to Koin by building a SelfiesRepositoryImpl from four dependencies
 * resolved from the given scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.selfies.ISelfieLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.selfies.ISelfieRemoteDataSource
import org.cyridex.aiart.repositories.api.ISelfiesRepository
import org.cyridex.aiart.repositories.impl.SelfiesRepositoryImpl
import org.cyridex.aiart.repositories.utils.IVideoUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoriesModuleKt_repositoriesModule_1_49 : Function2<Scope, ParametersHolder, ISelfiesRepository> {
  /**
   * The four lookups run in argument order, local selfie source, files source, remote selfie
   * source, then video utilities; the first missing definition throws and leaves the rest
   * unresolved.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ISelfiesRepository = SelfiesRepositoryImpl(
    scope.get<ISelfieLocalDataSource>(null, null),
    scope.get<IFilesLocalDataSource>(null, null),
    scope.get<ISelfieRemoteDataSource>(null, null),
    scope.get<IVideoUtils>(null, null),
  )
}
