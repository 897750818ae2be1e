/*
 * Publishes network state as a StateFlow, with explicit start and stop calls for updates.
 */
package org.cyridex.aiart.interactors.managers

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.NetworkState

interface INetworkStateManager {
    fun startNetworkStateUpdates()
    fun stopNetworkStateUpdates()
    val networkStateUpdates: StateFlow<NetworkState>
}
