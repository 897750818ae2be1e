/*
 * Wraps a downstream collector and forwards only purchases whose product id is listed in
 * SOME_PRODUCT_IDS.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.repositories.providers.IProductKeysProvider

class BillingRepositoryImpFilter4Collector(
    private val unsafeFlow: FlowCollector<PurchaseInfo>,
) : FlowCollector<PurchaseInfo> {

    /**
     * A listed purchase is passed on unchanged; any other is dropped without reaching the wrapped
     * collector.
     */
    override suspend fun emit(value: PurchaseInfo) {
        if (value.productId in IProductKeysProvider.SOME_PRODUCT_IDS) {
            unsafeFlow.emit(value)
        }
    }
}
