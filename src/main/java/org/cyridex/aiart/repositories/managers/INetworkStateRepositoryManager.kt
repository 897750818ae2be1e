/*
 * Publishes network state as a StateFlow; callers start and stop the updates explicitly.
 */
package org.cyridex.aiart.repositories.managers

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.NetworkState

interface INetworkStateRepositoryManager {
    val networkStateUpdates: StateFlow<NetworkState>

    fun startNetworkStateUpdates()
    fun stopNetworkStateUpdates()
}
