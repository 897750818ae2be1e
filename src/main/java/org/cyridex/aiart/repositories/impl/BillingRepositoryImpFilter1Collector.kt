/*
 * Wraps a downstream collector and passes on only purchases whose product id is in the lifetime
 * set.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.repositories.providers.IProductKeysProvider

class BillingRepositoryImpFilter1Collector(
    private val unsafeFlow: FlowCollector<PurchaseInfo>,
) : FlowCollector<PurchaseInfo> {

    /**
     * Suspends while the wrapped collector handles a match; any other purchase is dropped without
     * an emission.
     */
    override suspend fun emit(value: PurchaseInfo) {
        if (value.productId in IProductKeysProvider.PRODUCT_LIFETIME_IDS) {
            unsafeFlow.emit(value)
        }
    }
}
