/*
 * Exposes app-state and network-state update streams by forwarding to two managers, and passes
 * start and stop requests for network-state updates to the network manager.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.repositories.api.IAppStateRepository
import org.cyridex.aiart.repositories.managers.IAppStateRepositoryManager
import org.cyridex.aiart.repositories.managers.INetworkStateRepositoryManager

internal class AppStateRepositoryImpl(
    appStateManager: IAppStateRepositoryManager,
    private val networkStateManager: INetworkStateRepositoryManager
) : IAppStateRepository {

    /**
     * Read once at construction: the app-state manager is not kept as a field, so this holds the
     * object its getter returned then.
     */
    override val appStateUpdates = appStateManager.appStateUpdates
    override val networkStateUpdates = networkStateManager.networkStateUpdates


    override fun startNetworkStateUpdates() {
        networkStateManager.startNetworkStateUpdates()
    }

    override fun stopNetworkStateUpdates() {
        networkStateManager.stopNetworkStateUpdates()
    }

}
