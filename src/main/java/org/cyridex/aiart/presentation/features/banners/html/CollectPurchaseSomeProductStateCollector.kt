/*
 * Reacts to each purchased in-app product emitted into a flow by recording it on the banner view
 * model and then continuing past the purchase.
 */
package org.cyridex.aiart.presentation.features.banners.html

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.billing.PurchaseInfo

internal class CollectPurchaseSomeProductStateCollector constructor(
    private val viewModel: HtmlDynamicBannerViewModel,
) : FlowCollector<PurchaseInfo> {

    override suspend fun emit(value: PurchaseInfo) {
        viewModel.trackProductInAppPurchased(value)
        viewModel.proceedAfterPurchase()
    }
}
