/*
 * Creates the avatar styles repository for Koin from the styles remote data source and the styles
 * local data source, which are resolved from the scope in that order.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.avatars.styles.IAvatarStylesLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.styles.IAvatarStylesRemoteDataSource
import org.cyridex.aiart.repositories.api.IAvatarStylesRepository
import org.cyridex.aiart.repositories.impl.AvatarStylesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and a new implementation is built each time Koin invokes this
 * lambda.
 */
internal val AvatarStylesRepositoryFactory: (Scope, ParametersHolder) -> IAvatarStylesRepository = { it, _ ->
    AvatarStylesRepositoryImpl(
        it.get<IAvatarStylesRemoteDataSource>(),
        it.get<IAvatarStylesLocalDataSource>(),
    )
}
