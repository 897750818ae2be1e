package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.StateFlow

interface IAppStateRepository {
    fun getAppStateUpdates(): StateFlow<AppState>

    /**
     * Pair this with stopNetworkStateUpdates. The StateFlow keeps its last value after updates
     * stop.
     */
    fun startNetworkStateUpdates()

    fun stopNetworkStateUpdates()

    fun getNetworkStateUpdates(): StateFlow<Boolean>
}
