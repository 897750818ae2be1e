/*
 * Supplies Koin with the small-pack avatar styles repository, built from a remote data source and
 * a local one. The local source is imported from the same avatars.styles package as the regular
 * styles local source.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.avatars.styles.IAvatarSmallPackStylesLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.small_pack_styles.IAvatarSmallPackStylesRemoteDataSource
import org.cyridex.aiart.repositories.api.IAvatarSmallPackStylesRepository
import org.cyridex.aiart.repositories.impl.AvatarSmallPackStylesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The lambda ignores its parameters and resolves both sources by type, so each must have exactly
 * one matching definition reachable from the scope.
 */
internal val AvatarSmallPackStylesRepositoryFactory: (Scope, ParametersHolder) -> IAvatarSmallPackStylesRepository = { it, _ ->
    AvatarSmallPackStylesRepositoryImpl(
        it.get<IAvatarSmallPackStylesRemoteDataSource>(),
        it.get<IAvatarSmallPackStylesLocalDataSource>(),
    )
}
