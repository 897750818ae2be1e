/*
 * Contract that exposes network state as a StateFlow, with calls to start and stop its updates.
 */
package org.cyridex.aiart.datasources.managers

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.NetworkState

interface INetworkStateDataSourcesManager {
    fun startNetworkStateUpdates()
    fun stopNetworkStateUpdates()
    val networkStateUpdates: StateFlow<NetworkState>
}
