/*
 * Builds the app-state repository for Koin from the app-state manager and the network-state
 * manager, both resolved from the scope that runs this definition.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.IAppStateRepository
import org.cyridex.aiart.repositories.impl.AppStateRepositoryImpl
import org.cyridex.aiart.repositories.managers.IAppStateRepositoryManager
import org.cyridex.aiart.repositories.managers.INetworkStateRepositoryManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call constructs a new implementation, and the parameters holder is ignored; if either
 * manager has no definition in the graph, get throws and nothing is built.
 */
internal val AppStateRepositoryFactory: (Scope, ParametersHolder) -> IAppStateRepository =
    { it, _ ->
        AppStateRepositoryImpl(
            it.get<IAppStateRepositoryManager>(),
            it.get<INetworkStateRepositoryManager>(),
        )
    }
