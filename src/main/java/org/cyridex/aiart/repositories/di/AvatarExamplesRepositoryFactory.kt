/*
 * Wires the avatar examples repository for Koin by resolving its remote and local data sources
 * from the scope and passing them to the implementation, remote first.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.avatars.examples.IAvatarExamplesLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.examples.IAvatarExamplesRemoteDataSource
import org.cyridex.aiart.repositories.api.IAvatarExamplesRepository
import org.cyridex.aiart.repositories.impl.AvatarExamplesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters passed at injection time are discarded, so an instance depends only on what the scope
 * can resolve.
 */
internal val AvatarExamplesRepositoryFactory: (Scope, ParametersHolder) -> IAvatarExamplesRepository = { it, _ ->
    AvatarExamplesRepositoryImpl(
        it.get<IAvatarExamplesRemoteDataSource>(),
        it.get<IAvatarExamplesLocalDataSource>(),
    )
}
