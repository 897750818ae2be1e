/*
 * Flow collector that, for each emitted purchase, tracks it as an in-app purchase and then
 * advances the view model past the purchase.
 */
package org.cyridex.aiart.presentation.features.banners

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.billing.PurchaseInfo

internal class CollectPurchaseLifetimeStateCollector(
    private val viewModel: DynamicBannerViewModel,
) : FlowCollector<PurchaseInfo> {

    override suspend fun emit(value: PurchaseInfo) {
        // Tracking is called before the follow-up step runs.
        viewModel.trackProductInAppPurchased(value)
        viewModel.proceedAfterPurchase()
    }
}
