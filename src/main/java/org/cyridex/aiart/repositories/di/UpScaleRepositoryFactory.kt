/*
 * Builds the upscale repository for Koin from the generation remote source, the upscale
 * preferences source, and the remote and local files sources. It also depends on the app-state
 * repository.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IUpScalePrefsDatasource
import org.cyridex.aiart.datasources.sources.remote.file.IFilesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.generation.IGenerateRemoteDataSource
import org.cyridex.aiart.repositories.api.IAppStateRepository
import org.cyridex.aiart.repositories.api.IUpScaleRepository
import org.cyridex.aiart.repositories.impl.UpScaleRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike its siblings, this factory resolves another repository, IAppStateRepository, so that
 * contract must be resolvable whenever this one is built. The five arguments follow the
 * constructor's positional order.
 */
internal val UpScaleRepositoryFactory: (Scope, ParametersHolder) -> IUpScaleRepository =
    { it, _ ->
        UpScaleRepositoryImpl(
            it.get<IGenerateRemoteDataSource>(),
            it.get<IUpScalePrefsDatasource>(),
            it.get<IFilesRemoteDataSource>(),
            it.get<IFilesLocalDataSource>(),
            it.get<IAppStateRepository>(),
        )
    }
