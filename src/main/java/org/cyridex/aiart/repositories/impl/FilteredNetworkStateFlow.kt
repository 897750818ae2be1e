/*
 * Flow wrapper that collects its upstream through FilteredNetworkStateCollector, so its collectors
 * receive only AVAILABLE network states.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredNetworkStateFlow<T> constructor(private val upstream: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(
            FilteredNetworkStateCollector(collector)
        )
    }
}
