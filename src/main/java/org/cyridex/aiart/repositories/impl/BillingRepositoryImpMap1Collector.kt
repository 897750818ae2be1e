/*
 * Converts each premium state into a Boolean and passes it to the wrapped collector.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.billing.PremiumState

class BillingRepositoryImpMap1Collector(
    private val unsafeFlow: FlowCollector<Boolean>,
) : FlowCollector<PremiumState> {

    override suspend fun emit(value: PremiumState) {
        // Every input yields exactly one output, so nothing is dropped and repeated states give
        // repeated values.
        unsafeFlow.emit((value is PremiumState.Premium))
    }
}
