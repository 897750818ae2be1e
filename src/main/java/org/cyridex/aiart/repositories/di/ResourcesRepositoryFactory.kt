/*
 * Supplies Koin with the resources repository, which is backed by a single resources local data
 * source.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.IResourcesLocalDataSource
import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.repositories.impl.ResourcesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The source is resolved from the scope each time this lambda runs, and the parameters holder is
 * unused.
 */
internal val ResourcesRepositoryFactory: (Scope, ParametersHolder) -> IResourcesRepository =
    { it, _ ->
        ResourcesRepositoryImpl(it.get<IResourcesLocalDataSource>())
    }
