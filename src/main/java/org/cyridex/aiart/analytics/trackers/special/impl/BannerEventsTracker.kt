/*
 * Reports banner impressions, closes, purchases and onboarding screens, usually emitting two
 * events per call to the injected event tracker. The first event carries full detail, with the
 * placement mapped by toData. The second is a shorter event whose placement comes from
 * toAppsflyerData, which collapses both onboarding placements into one value; on close, however,
 * both events use toData. Nothing is stored, so calls are independent and may come in any order.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.banner.BannerCloseEvent
import org.cyridex.aiart.analytics.model.event.banner.BannerPurchaseSuccessEvent
import org.cyridex.aiart.analytics.model.event.banner.BannerShowEvent
import org.cyridex.aiart.analytics.model.event.banner.OnboardingScreenShowEvent
import org.cyridex.aiart.analytics.model.event.banner.PurchaseEventInfoData
import org.cyridex.aiart.analytics.model.event.banner.PurchaseSuccessBannerEvent
import org.cyridex.aiart.analytics.model.event.banner.ShowBannerEvent
import org.cyridex.aiart.analytics.model.event.banner.ShowOnboardingBannerEvent
import org.cyridex.aiart.analytics.model.event.banner.TapCloseBannerEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IBannerEventsTracker

internal class BannerEventsTracker(
    private val tracker: ITrackerEvent,
) : IBannerEventsTracker {

    /**
     * Exhaustive mapping from placement to its recorded string. Most placements have trial and
     * non-trial variants with distinct strings, and a new enum constant will not compile until it
     * is added here.
     */
    private fun IBannerEventsTracker.PlacementId.toData(): String = when (this) {
        IBannerEventsTracker.PlacementId.ONBOARDING -> "full_onboarding_banner"
        IBannerEventsTracker.PlacementId.ONBOARDING_NON_TRIAL -> "full_onboarding_non_trial_banner"
        IBannerEventsTracker.PlacementId.GENERATE_PAID_STYLES -> "gen_style_banner"
        IBannerEventsTracker.PlacementId.GENERATE_PAID_STYLES_NON_TRIAL -> "gen_style_banner_non_trial"
        IBannerEventsTracker.PlacementId.PREVIEW_PAID_STYLES -> "preview_paid_styles"
        IBannerEventsTracker.PlacementId.PREVIEW_PAID_STYLES_NON_TRIAL -> "preview_paid_styles_non_trial"
        IBannerEventsTracker.PlacementId.WATERMARK_OFF -> "watermark_off_banner"
        IBannerEventsTracker.PlacementId.PRO_TAP -> "pro_tap_banner"
        IBannerEventsTracker.PlacementId.PRO_TAP_NON_TRIAL -> "pro_tap_non_trial_banner"
        IBannerEventsTracker.PlacementId.LIMIT_GENERATION -> "creation_limits_banner"
        IBannerEventsTracker.PlacementId.LIMIT_GENERATION_NON_TRIAL -> "creation_limits_non_trial_banner"
        IBannerEventsTracker.PlacementId.AD_BANNER -> "ad_banner"
        IBannerEventsTracker.PlacementId.AD_BANNER_NON_TRIAL -> "ad_banner_non_trial"
        IBannerEventsTracker.PlacementId.ADDITIONAL_RESULTS -> "additional_results"
        IBannerEventsTracker.PlacementId.REMOVE_ADS -> "remove_ads_banner"
        IBannerEventsTracker.PlacementId.NO_REWARDED -> "no_rewarded_banner"
        IBannerEventsTracker.PlacementId.AVATARS_BANNER -> "avatars_banner"
        IBannerEventsTracker.PlacementId.AVATARS_BANNER_NON_TRIAL -> "avatars_banner_non_trial"
        IBannerEventsTracker.PlacementId.SELFIE_PRO_TAP -> "ai_filters_pro"
        IBannerEventsTracker.PlacementId.SELFIE_TRY_ALSO -> "ai_filters_try_also"
        IBannerEventsTracker.PlacementId.LOGO_GENERATOR -> "logo_generator_banner"
        IBannerEventsTracker.PlacementId.LOGO_GENERATOR_NON_TRIAL -> "logo_generator_banner_non_trial"
    }

    /**
     * UI returns null, so a close through an on-screen control records no button type, while BACK
     * records "back".
     */
    private fun IBannerEventsTracker.ButtonType.toData(): String? = when (this) {
        IBannerEventsTracker.ButtonType.UI -> null
        IBannerEventsTracker.ButtonType.BACK -> "back"
    }

    /**
     * Both onboarding placements become "onboarding"; every other placement falls back to toData,
     * e.g. PRO_TAP_NON_TRIAL still yields "pro_tap_non_trial_banner".
     */
    private fun IBannerEventsTracker.PlacementId.toAppsflyerData(): String = when (this) {
        IBannerEventsTracker.PlacementId.ONBOARDING_NON_TRIAL,
        IBannerEventsTracker.PlacementId.ONBOARDING,
        -> "onboarding"

        else -> this.toData()
    }

    override fun trackProductPurchased(
        bannerId: String,
        placementId: IBannerEventsTracker.PlacementId,
        infoData: PurchaseEventInfoData,
        trialUsed: Boolean,
        bannerType: IBannerEventsTracker.BannerType,
    ) {
        // The detailed purchase event gets the full placement string, the whole infoData and
        // bannerType's value; trialUsed is passed through untouched.
        tracker.trackEvent(
            BannerPurchaseSuccessEvent(
                bannerId = bannerId,
                placementId = placementId.toData(),
                infoData = infoData,
                trialUsed = trialUsed,
                bannerType = bannerType.value,
            )
        )
        // The second purchase event keeps only the banner, the collapsed placement and
        // infoData.productId. For ONBOARDING_NON_TRIAL it records "onboarding", where the first
        // event recorded "full_onboarding_non_trial_banner".
        tracker.trackEvent(
            PurchaseSuccessBannerEvent(
                bannerId = bannerId,
                placementId = placementId.toAppsflyerData(),
                productId = infoData.productId,
            )
        )
    }

    override fun trackOnboardingScreenDisplayed(
        bannerId: String,
        type: String,
        step: Int,
        bannerType: IBannerEventsTracker.BannerType,
    ) {
        // step is sent as a string, e.g. 2 becomes "2".
        tracker.trackEvent(
            OnboardingScreenShowEvent(
                bannerId = bannerId,
                type = type,
                step = step.toString(),
                bannerType = bannerType.value,
            )
        )
        // The extra show-onboarding event fires only for step 1, so a flow that starts past step 1
        // never sends it; zero or negative steps are treated like later steps.
        if (step == 1) {
            tracker.trackEvent(ShowOnboardingBannerEvent(bannerId))
        }
    }

    override fun trackBannerClosedByUser(
        bannerId: String,
        placementId: IBannerEventsTracker.PlacementId,
        btnType: IBannerEventsTracker.ButtonType,
    ) {
        tracker.trackEvent(
            BannerCloseEvent(
                bannerId = bannerId,
                placementId = placementId.toData(),
                btnType = btnType.toData(),
            )
        )
        // Unlike the shown and purchase pairs, this second event uses the full placement string,
        // not the collapsed onboarding one.
        tracker.trackEvent(
            TapCloseBannerEvent(
                bannerId = bannerId,
                placementId = placementId.toData()
            )
        )
    }

    override fun trackBannerShown(
        bannerId: String,
        placementId: IBannerEventsTracker.PlacementId,
        bannerType: IBannerEventsTracker.BannerType,
    ) {
        tracker.trackEvent(
            BannerShowEvent(
                bannerId = bannerId,
                placementId = placementId.toData(),
                bannerType = bannerType.value,
            )
        )
        // The second impression event carries the collapsed placement and no banner type.
        tracker.trackEvent(
            ShowBannerEvent(
                bannerId = bannerId,
                placementId = placementId.toAppsflyerData(),
            )
        )
    }
}
