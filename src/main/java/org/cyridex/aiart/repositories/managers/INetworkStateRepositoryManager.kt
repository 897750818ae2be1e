package org.cyridex.aiart.repositories.managers

import kotlinx.coroutines.flow.StateFlow as H0_2
import org.cyridex.aiart.models.NetworkState

interface INetworkStateRepositoryManager {
    val networkStateUpdates: H0_2<NetworkState>

    /**
     * Network state stream, emitted between start and stop calls.
     */
    fun startNetworkStateUpdates()
    fun stopNetworkStateUpdates()
}
