/*
 * Wraps a downstream collector and forwards only purchases whose product id is listed in
 * SOME_PRODUCT_IDS.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.repositories.providers.IProductKeysProvider

class BillingRepositoryImpFilter3Collector(
    private val unsafeFlow: FlowCollector<PurchaseInfo>,
) : FlowCollector<PurchaseInfo> {

    /**
     * Suspends while the wrapped collector handles a match; unlisted product ids produce no
     * emission.
     */
    override suspend fun emit(value: PurchaseInfo) {
        if (value.productId in IProductKeysProvider.SOME_PRODUCT_IDS) {
            unsafeFlow.emit(value)
        }
    }
}
