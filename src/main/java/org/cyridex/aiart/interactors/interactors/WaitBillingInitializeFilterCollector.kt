/*
 * Forwards a value downstream only when it equals true; every other value, including false and
 * non-Boolean values, is dropped.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.FlowCollector

// MandatoryEventsInteractor/private/waitBillingInitializeFilter
internal open class FilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value == true) downstream.emit(value)
    }
}
