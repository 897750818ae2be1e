/*
 * Contract exposing app and network state as StateFlows. Network updates have explicit start and
 * stop calls.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.AppState
import org.cyridex.aiart.models.NetworkState

interface IAppStateRepository {
    val appStateUpdates: StateFlow<AppState>

    fun startNetworkStateUpdates()

    fun stopNetworkStateUpdates()

    val networkStateUpdates: StateFlow<NetworkState>
}
