/*
 * Refreshes the subscription offer whenever either visibility flag changes or new SKU data
 * arrives, tracks a page view on each active-page emission, and stores the latest previous screen.
 * Both purchase handlers track the purchase before proceeding.
 */
package org.cyridex.aiart.app.view.subscription

import kotlin.properties.Delegates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import org.cyridex.aiart.app.data.model.billing.PurchaseInfo
import org.cyridex.aiart.app.data.model.billing.SkuInfo
import org.cyridex.aiart.app.navigation.ScreenName

class DynamicSubscriptionViewModel {

    /**
     * The delegate refreshes only on a real change, so reassigning the same value does nothing.
     */
    private var showPremium: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) updateSubscriptions()
    }

    private var showLifetime: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) updateSubscriptions()
    }

    inner class FromOnboardingStrategy {

        suspend fun closeBanner() {
            firstLaunchRepository.markOnboardingAsShown()
        }

        /**
         * Same effect as closeBanner: onboarding is marked as shown whether or not a purchase
         * happened.
         */
        suspend fun closeBannerAfterPurchase() {
            firstLaunchRepository.markOnboardingAsShown()
        }
    }

    private suspend fun onPremiumPurchase(purchasedInfo: PurchaseInfo) {
        trackProductPurchased(purchasedInfo)
        proceedAfterPurchase()
    }

    private suspend fun onLifetimePurchase(purchasedInfo: PurchaseInfo) {
        trackProductPurchased(purchasedInfo)
        proceedAfterPurchase()
    }

    private inner class ActivePageCollector : FlowCollector<Int> {

        /**
         * The page index is ignored; every emission, repeats included, counts as one view.
         */
        override suspend fun emit(value: Int) {
            trackPageView()
        }
    }

    private inner class SkuDataCollector : FlowCollector<Map<String, SkuInfo>> {

        override suspend fun emit(value: Map<String, SkuInfo>) {
            updateSubscriptions()
        }
    }

    private inner class PrevScreenCollector : FlowCollector<ScreenName?> {

        /**
         * A null emission also overwrites the stored name.
         */
        override suspend fun emit(value: ScreenName?) {
            prevScreenName = value
        }
    }

    /**
     * Passes only true values, dropping every false emission.
     */
    private fun Flow<Boolean>.filterEnabled() = filter { it }
}
