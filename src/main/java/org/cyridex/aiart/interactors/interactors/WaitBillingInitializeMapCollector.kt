/*
 * Ignores each received value and emits true downstream in its place, one emission per upstream
 * value.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.FlowCollector

// MandatoryEventsInteractor/private/waitBillingInitializeMap
internal open class MapCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(true)
    }
}
