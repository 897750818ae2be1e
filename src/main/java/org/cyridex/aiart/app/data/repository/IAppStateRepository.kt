package org.cyridex.aiart.app.data.repository

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.app.data.model.AppState
import org.cyridex.aiart.app.data.model.NetworkState

/**
 * App-wide state and network connectivity exposed as flows.
 */
interface IAppStateRepository {

    fun getAppStateUpdates(): Flow<AppState>

    /**
     * Network updates are only produced between the start and stop calls.
     */
    fun startNetworkStateUpdates()

    fun getNetworkStateUpdates(): Flow<NetworkState>

    fun stopNetworkStateUpdates()
}
