/*
 * Passes a purchase downstream only when its sku is in ISkuKeysProvider.SOME_PRODUCT_SKUS. Other
 * purchases are dropped.
 */
package org.cyridex.aiart.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.billing.PurchaseInfo
import org.cyridex.aiart.app.providers.ISkuKeysProvider

internal class SpecialFilter3Collector(
    private val downstream: FlowCollector<PurchaseInfo>,
) : FlowCollector<PurchaseInfo> {
    override suspend fun emit(value: PurchaseInfo) {
        // This set differs from the PRODUCT_LIFETIME_SKUS set checked by the other two filters.
        if (ISkuKeysProvider.SOME_PRODUCT_SKUS.contains(value.sku)) {
            downstream.emit(value)
        }
    }
}
