/*
 * Forwards every premium state except Undefined to the wrapped collector, the same rule
 * filterUndefinedState applies.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.billing.PremiumState

class BillingRepositoryImpFilterNot1Collector(
    private val unsafeFlow: FlowCollector<PremiumState>,
) : FlowCollector<PremiumState> {

    override suspend fun emit(value: PremiumState) {
        // The != test uses equality, so only values equal to Undefined are discarded.
        if (value != PremiumState.Undefined) {
            unsafeFlow.emit(value)
        }
    }
}
