/*
 * Builds the app-state repository for Koin; the object has the Function2<Scope, ParametersHolder,
 * T> shape of a definition lambda, so it can be registered directly.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.app.data.repository.AppStateRepositoryImpl
import org.cyridex.aiart.app.data.repository.IAppStateRepository
import org.cyridex.aiart.app.managers.IAppStateManager
import org.cyridex.aiart.app.managers.INetworkStateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppStateRepositoryDefinition :
    Function2<Scope, ParametersHolder, IAppStateRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): IAppStateRepository {
        // Both managers are looked up in the calling scope at build time, and Koin throws if
        // either has no binding.
        return AppStateRepositoryImpl(
            appStateManager = scope.get<IAppStateManager>(),
            networkStateManager = scope.get<INetworkStateManager>(),
        )
    }
}
