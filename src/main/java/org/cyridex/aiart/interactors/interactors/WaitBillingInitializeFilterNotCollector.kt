/*
 * Forwards each value downstream unless it is a PremiumState.Undefined instance; the type check
 * works whatever T is, so all other values pass unchanged.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.billing.PremiumState

// MandatoryEventsInteractor/private/waitBillingInitializeFilterNot
internal open class FilterNotCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value !is PremiumState.Undefined)
            downstream.emit(value)
    }
}
