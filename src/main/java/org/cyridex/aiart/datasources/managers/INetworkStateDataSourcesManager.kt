package org.cyridex.aiart.datasources.managers

import kotlinx.coroutines.flow.StateFlow as H0_2
import org.cyridex.aiart.models.NetworkState

interface INetworkStateDataSourcesManager {
    fun startNetworkStateUpdates()
    fun stopNetworkStateUpdates()
    val networkStateUpdates: H0_2<NetworkState>
}
