package org.cyridex.aiart.datasources.managers

import kotlinx.coroutines.flow.StateFlow as H0_2

interface INetworkStateDataSourcesManager {
    fun startNetworkStateUpdates()
    fun stopNetworkStateUpdates()
    /**
     * Emits null before any state is known, so consumers must not treat null as offline.
     */
    fun getNetworkStateUpdates(): H0_2<Boolean?>
}
