/*
 * Collects purchases from a flow and, for each one, tracks it as an in-app purchase on the view
 * model.
 */
package org.cyridex.aiart.presentation.features.banners.html

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.billing.PurchaseInfo

internal class PurchaseLifetimeStateCollector(
    private val viewModel: HtmlDynamicBannerViewModel,
) : FlowCollector<PurchaseInfo> {
    override suspend fun emit(value: PurchaseInfo) {
        viewModel.trackProductInAppPurchased(value)
        // Runs only after tracking, and again on every emission, so repeated purchases repeat both
        // steps.
        viewModel.proceedAfterPurchase()
    }
}
