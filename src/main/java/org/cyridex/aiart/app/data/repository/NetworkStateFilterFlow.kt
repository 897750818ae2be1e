/*
 * Flow wrapper around an upstream flow of network states. Each collect runs upstream through a new
 * NetworkStateFilterCollector, so the caller receives only AVAILABLE values.
 */
package org.cyridex.aiart.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.NetworkState

private class NetworkStateFilterFlow(
    private val upstream: Flow<NetworkState>,
) : Flow<NetworkState> {
    override suspend fun collect(collector: FlowCollector<NetworkState>) {
        upstream.collect(NetworkStateFilterCollector(collector))
    }
}
