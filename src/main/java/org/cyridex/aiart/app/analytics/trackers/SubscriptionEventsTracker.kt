/*
 * Builds the subscription-funnel events, covering paywall shown, paywall closed, onboarding step
 * shown and purchase completed. Each is passed to the injected IEventTracker. Paywall and purchase
 * events carry the caller's banner id together with a placement string. That string comes from the
 * private toData mapping, so every placement constant is reported under a fixed label. The class
 * holds no state, so calls can come in any order.
 */
package org.cyridex.aiart.app.analytics.trackers

import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.model.event.CloseButtonClickedEvent
import org.cyridex.aiart.app.analytics.model.event.OnboardingScreenShowEvent
import org.cyridex.aiart.app.analytics.model.event.PurchaseEventSkuData
import org.cyridex.aiart.app.analytics.model.event.SubsPurchaseCompletedEvent
import org.cyridex.aiart.app.analytics.model.event.SubsScreenViewPurchaseEvent

internal class SubscriptionEventsTracker(
    private val tracker: IEventTracker,
) : ISubscriptionEventsTracker {

    /**
     * The when lists every PlacementId constant, so a new one does not compile until it gets a
     * label. For example, PRO_TAP is sent as "pro_tap_banner".
     */
    private fun ISubscriptionEventsTracker.PlacementId.toData() = when (this) {
        ISubscriptionEventsTracker.PlacementId.FULL_ONBOARDING -> "full_onboarding_banner"
        ISubscriptionEventsTracker.PlacementId.WATERMARK_OFF -> "watermark_off_banner"
        ISubscriptionEventsTracker.PlacementId.PRO_TAP -> "pro_tap_banner"
        ISubscriptionEventsTracker.PlacementId.CREATION_LIMITS -> "creation_limits_banner"
        ISubscriptionEventsTracker.PlacementId.REMOVE_ADS -> "remove_ads_banner"
        ISubscriptionEventsTracker.PlacementId.NO_REWARDED -> "no_rewarded_banner"
        ISubscriptionEventsTracker.PlacementId.AVATARS_BANNER -> "avatars_banner"
    }

    /**
     * The same bannerId and placement pair is also used by the close and purchase events, so the
     * reports can be matched.
     */
    override fun trackSubsScreenDisplayed(
        bannerId: String,
        placementId: ISubscriptionEventsTracker.PlacementId,
    ) {
        tracker.trackEvent(
            event = SubsScreenViewPurchaseEvent(
                bannerId = bannerId,
                placementId = placementId.toData(),
            )
        )
    }

    override fun trackSubsScreenClosedByUser(
        bannerId: String,
        placementId: ISubscriptionEventsTracker.PlacementId,
    ) {
        tracker.trackEvent(
            event = CloseButtonClickedEvent(
                bannerId = bannerId,
                placementId = placementId.toData()
            )
        )
    }

    /**
     * Type and step are passed in that order to the event's constructor, with no mapping.
     */
    override fun trackOnboardingScreenDisplayed(type: String, step: String) {
        tracker.trackEvent(event = OnboardingScreenShowEvent(type, step))
    }

    /**
     * The skuData object is placed in the event as given.
     */
    override fun trackProductPurchased(
        bannerId: String,
        placementId: ISubscriptionEventsTracker.PlacementId,
        skuData: PurchaseEventSkuData,
        isRestore: Boolean,
    ) {
        tracker.trackEvent(
            event = SubsPurchaseCompletedEvent(
                bannerId = bannerId,
                placementId = placementId.toData(),
                skuData = skuData,
                trialUsed = isRestore,
            )
        )
    }
}
