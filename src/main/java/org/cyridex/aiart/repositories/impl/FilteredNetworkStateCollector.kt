/*
 * Wraps a collector and forwards only values equal to NetworkState.AVAILABLE, casting each value
 * to NetworkState before comparing; other values are dropped.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.NetworkState

class FilteredNetworkStateCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value as NetworkState == NetworkState.AVAILABLE) {
            downstream.emit(value)
        }
    }
}
