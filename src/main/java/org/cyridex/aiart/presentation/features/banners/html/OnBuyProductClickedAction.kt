/*
 * Starts buying one product through the banner view model's buy use case when invoked.
 */
package org.cyridex.aiart.presentation.features.banners.html

import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.usecases.cases.billing.IBuyProductUseCase

internal class OnBuyProductClickedAction constructor(
    private val viewModel: HtmlDynamicBannerViewModel,
    private val productId: String
) {

    suspend operator fun invoke() {
        val result = viewModel.buyProductUseCase.invoke(productId)

        // Only a FAILURE result opens the alert asking the user to sign in to Google Play; any
        // other result shows nothing.
        if (result == IBuyProductUseCase.BuyResult.FAILURE) {
            viewModel.showAlertMessageDialog(AlertMessageUi.SignInGooglePlayBySubscription)
        }
    }
}
