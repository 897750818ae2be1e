package org.cyridex.aiart.interactors.managers

import Na.H0_2

/**
 * Network states are emitted only after startNetworkStateUpdates and until it is stopped.
 */
interface INetworkStateManager {
    fun startNetworkStateUpdates()
    fun stopNetworkStateUpdates()
    fun getNetworkStateUpdates(): H0_2<NetworkState>
}
