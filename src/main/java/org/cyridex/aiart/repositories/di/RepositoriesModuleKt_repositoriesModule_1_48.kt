/*
 * Supplies IVideoRepository to Koin, giving a new VideoRepositoryImpl the files local data source
 * and the video utilities resolved from the calling scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.repositories.api.IVideoRepository
import org.cyridex.aiart.repositories.impl.VideoRepositoryImpl
import org.cyridex.aiart.repositories.utils.IVideoUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoriesModuleKt_repositoriesModule_1_48 : Function2<Scope, ParametersHolder, IVideoRepository> {
  /**
   * The files source is resolved before the video utilities; argument order must stay aligned with
   * the constructor.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IVideoRepository = VideoRepositoryImpl(
    scope.get<IFilesLocalDataSource>(null, null),
    scope.get<IVideoUtils>(null, null),
  )
}
