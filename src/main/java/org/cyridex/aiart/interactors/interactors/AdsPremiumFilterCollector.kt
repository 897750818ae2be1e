/*
 * Collector decorator that drops Undefined premium states and forwards every other state unchanged
 * to the wrapped downstream collector.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.billing.PremiumState

internal class AdsPremiumFilterCollector(
    private val downstream: FlowCollector<PremiumState>,
) : FlowCollector<PremiumState> {

    override suspend fun emit(value: PremiumState) {
        if (value !is PremiumState.Undefined) {
            downstream.emit(value)
        }
    }
}
