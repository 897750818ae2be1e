/*
 * Declares app state and network state as StateFlows, with network updates turned on and off by
 * explicit start and stop calls.
 */
package org.cyridex.aiart.app.data.repository

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.app.data.model.AppState
import org.cyridex.aiart.app.data.model.NetworkState

interface IAppStateRepository {

    val appStateUpdates: StateFlow<AppState>

    fun startNetworkStateUpdates()

    val networkStateUpdates: StateFlow<NetworkState>

    fun stopNetworkStateUpdates()
}
