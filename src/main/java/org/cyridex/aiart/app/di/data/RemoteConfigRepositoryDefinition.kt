/*
 * Builds the remote-config repository for Koin from a RemoteConfigSource resolved from the scope.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.app.data.repository.RemoteConfigRepositoryImpl
import org.cyridex.aiart.app.repository.IRemoteConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import remoteconfig.RemoteConfigSource

internal object RemoteConfigRepositoryDefinition : Function2<Scope, ParametersHolder, IRemoteConfigRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IRemoteConfigRepository {
        // The resolved RemoteConfigSource is passed as the jsonMapper argument, so the binding
        // type, not the parameter name, decides what is injected.
        return RemoteConfigRepositoryImpl(
            jsonMapper = scope.get<RemoteConfigSource>(),
        )
    }
}
