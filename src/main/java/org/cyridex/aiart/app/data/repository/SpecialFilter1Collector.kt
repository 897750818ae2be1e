/*
 * Passes a purchase downstream only when its sku is in ISkuKeysProvider.PRODUCT_LIFETIME_SKUS.
 * Other purchases are dropped.
 */
package org.cyridex.aiart.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.billing.PurchaseInfo
import org.cyridex.aiart.app.providers.ISkuKeysProvider

internal class SpecialFilter1Collector(
    private val downstream: FlowCollector<PurchaseInfo>,
) : FlowCollector<PurchaseInfo> {
    /**
     * The check is the same as the one in SpecialFilter2Collector.
     */
    override suspend fun emit(value: PurchaseInfo) {
        if (ISkuKeysProvider.PRODUCT_LIFETIME_SKUS.contains(value.sku)) {
            downstream.emit(value)
        }
    }
}
