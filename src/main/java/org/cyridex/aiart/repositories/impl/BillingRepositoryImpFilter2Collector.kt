/*
 * Wraps a downstream collector and passes on only purchases whose product id is in the lifetime
 * set.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.repositories.providers.IProductKeysProvider

class BillingRepositoryImpFilter2Collector(
    private val unsafeFlow: FlowCollector<PurchaseInfo>,
) : FlowCollector<PurchaseInfo> {

    /**
     * A matching purchase is handed on unchanged; any other is dropped with nothing emitted.
     */
    override suspend fun emit(value: PurchaseInfo) {
        if (value.productId in IProductKeysProvider.PRODUCT_LIFETIME_IDS) {
            unsafeFlow.emit(value)
        }
    }
}
