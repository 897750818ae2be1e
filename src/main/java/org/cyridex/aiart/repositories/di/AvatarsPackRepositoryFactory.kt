/*
 * Builds the avatars pack repository for Koin from the avatars pack local and remote data sources
 * and the shared files remote data source.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.avatars.IAvatarsPackLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.IAvatarsPackRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.file.IFilesRemoteDataSource
import org.cyridex.aiart.repositories.impl.AvatarsPackRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The declared result is the concrete AvatarsPackRepositoryImpl rather than an interface, so it is
 * registered under that class. The local source comes first here, unlike in most sibling
 * factories.
 */
internal val AvatarsPackRepositoryFactory: (Scope, ParametersHolder) -> AvatarsPackRepositoryImpl = { it, _ ->
    AvatarsPackRepositoryImpl(
        it.get<IAvatarsPackLocalDataSource>(),
        it.get<IAvatarsPackRemoteDataSource>(),
        it.get<IFilesRemoteDataSource>(),
    )
}
