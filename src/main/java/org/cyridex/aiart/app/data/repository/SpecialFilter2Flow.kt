/*
 * Wraps an upstream purchase flow. Each collection goes through a new SpecialFilter2Collector, so
 * only purchases whose sku is in PRODUCT_LIFETIME_SKUS reach the collector.
 */
package org.cyridex.aiart.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.billing.PurchaseInfo

private class SpecialFilter2Flow(
    private val upstream: Flow<PurchaseInfo>,
) : Flow<PurchaseInfo> {
    override suspend fun collect(collector: FlowCollector<PurchaseInfo>) {
        upstream.collect(SpecialFilter2Collector(collector))
    }
}
