/*
 * Forwards a network state to the downstream collector only when it equals AVAILABLE.
 */
package org.cyridex.aiart.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.NetworkState

internal class NetworkStateFilterCollector(
    private val downstream: FlowCollector<NetworkState>,
) : FlowCollector<NetworkState> {
    override suspend fun emit(value: NetworkState) {
        // Any other state is dropped, so nothing reaches the downstream collector for it.
        if (value == NetworkState.AVAILABLE) {
            downstream.emit(value)
        }
    }
}
