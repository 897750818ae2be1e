package org.cyridex.aiart.repositories.managers

import Na.H0_2

interface INetworkStateRepositoryManager {
    val networkStateUpdates: H0_2<*>

    /**
     * Network state stream, emitted between start and stop calls.
     */
    fun startNetworkStateUpdates()
    fun stopNetworkStateUpdates()
}
