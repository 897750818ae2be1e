/*
 * Wires the remove-objects repository for Koin from three sources: the remove-objects remote
 * source and the shared files remote and local sources.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.file.IFilesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.remove_objects.IRemoveObjectsRemoteDataSource
import org.cyridex.aiart.repositories.api.IRemoveObjectsRepository
import org.cyridex.aiart.repositories.impl.RemoveObjectsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The files sources are resolved by their interface types, so this factory receives whatever
 * definitions other repositories, such as the upscale one, are also given.
 */
internal val RemoveObjectsRepositoryFactory: (Scope, ParametersHolder) -> IRemoveObjectsRepository = { it, _ ->
    RemoveObjectsRepositoryImpl(
        it.get<IRemoveObjectsRemoteDataSource>(),
        it.get<IFilesRemoteDataSource>(),
        it.get<IFilesLocalDataSource>(),
    )
}
