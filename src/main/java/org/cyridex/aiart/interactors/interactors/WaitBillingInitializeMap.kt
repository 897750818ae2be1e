/*
 * Turns any upstream flow into a Boolean flow: each collection routes values through MapCollector,
 * which replaces every value with true.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// MandatoryEventsInteractor/private/waitBillingInitializeMap
private open class Map<T>(
    private val upstream: Flow<T>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MapCollector(collector))
    }
}
