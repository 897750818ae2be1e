/*
 * Wraps an upstream flow so each collection routes values through FilterNotCollector, dropping
 * PremiumState.Undefined values before they reach the collector.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// MandatoryEventsInteractor/private/waitBillingInitializeFilterNot
private open class FilterNot<T>(
    private val upstream: Flow<T>,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilterNotCollector(collector))
    }
}
