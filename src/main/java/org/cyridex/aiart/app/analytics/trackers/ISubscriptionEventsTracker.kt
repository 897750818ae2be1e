/*
 * Contract for subscription analytics: the paywall shown and closed, onboarding steps, and
 * purchases or restores with their sku data. Each paywall event is tagged with a banner and a
 * PlacementId.
 */
package org.cyridex.aiart.app.analytics.trackers

import org.cyridex.aiart.app.analytics.model.event.PurchaseEventSkuData

interface ISubscriptionEventsTracker {

    fun trackSubsScreenDisplayed(bannerId: String, placementId: PlacementId)

    fun trackSubsScreenClosedByUser(bannerId: String, placementId: PlacementId)

    fun trackOnboardingScreenDisplayed(type: String, step: String)

    fun trackProductPurchased(bannerId: String, placementId: PlacementId, skuData: PurchaseEventSkuData, isRestore: Boolean)

    /**
     * Names the place in the app that opened the paywall.
     */
    enum class PlacementId {
        FULL_ONBOARDING,
        PRO_TAP,
        AVATARS_BANNER,
        WATERMARK_OFF,
        CREATION_LIMITS,
        REMOVE_ADS,
        NO_REWARDED,
    }
}
