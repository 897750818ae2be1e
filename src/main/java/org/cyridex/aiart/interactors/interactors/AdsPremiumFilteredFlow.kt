/*
 * On each collection, collects the source premium-state flow through AdsPremiumFilterCollector, so
 * the caller's collector never receives Undefined states.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.billing.PremiumState

private class AdsPremiumFilteredFlow(
    private val source: Flow<PremiumState>,
) : Flow<PremiumState> {

    override suspend fun collect(collector: FlowCollector<PremiumState>) {
        source.collect(AdsPremiumFilterCollector(collector))
    }
}
