/*
 * Koin definition that builds the remote config repository from the remote config data source in
 * the resolving scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.remote.IRemoteConfigDataSource
import org.cyridex.aiart.repositories.impl.RemoteConfigRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The result type is the concrete implementation, so a registration that uses this factory binds
 * that class rather than an interface.
 */
internal object RemoteConfigRepositoryFactory : Function2<Scope, ParametersHolder, RemoteConfigRepositoryImpl> {
    override operator fun invoke(scope: Scope, params: ParametersHolder) = RemoteConfigRepositoryImpl(
        scope.get<IRemoteConfigDataSource>(),
    )
}
