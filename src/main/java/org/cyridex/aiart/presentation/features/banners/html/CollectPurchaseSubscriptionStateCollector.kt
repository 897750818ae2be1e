/*
 * Handles each subscription purchase emitted into a flow: the view model first records it as a
 * subscription purchase, then continues past the purchase.
 */
package org.cyridex.aiart.presentation.features.banners.html

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.billing.PurchaseInfo

internal class CollectPurchaseSubscriptionStateCollector constructor(
    private val viewModel: HtmlDynamicBannerViewModel,
) : FlowCollector<PurchaseInfo> {

    override suspend fun emit(value: PurchaseInfo) {
        viewModel.trackProductSubsPurchased(value)
        viewModel.proceedAfterPurchase()
    }
}
