/*
 * Wraps an upstream flow so each collection routes values through FilterCollector, which passes
 * along only values equal to true.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// MandatoryEventsInteractor/private/waitBillingInitializeFilter
private open class Filter<T>(
    private val upstream: Flow<T>,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilterCollector(collector))
    }
}
