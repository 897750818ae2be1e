/*
 * Paywall banner events: shown, closed, purchased and onboarding steps. Each is tied to a banner
 * id and, except for onboarding, to the placement it was shown from.
 */
package org.cyridex.aiart.analytics.trackers.special

import org.cyridex.aiart.analytics.model.event.banner.PurchaseEventInfoData

interface IBannerEventsTracker {

    /**
     * hasTrial is a separate flag, even though several placements also come as _NON_TRIAL pairs;
     * purchaseInfoData carries the purchase details.
     */
    fun trackProductPurchased(bannerId: String, placementId: PlacementId, purchaseInfoData: PurchaseEventInfoData, hasTrial: Boolean, bannerType: BannerType)

    /**
     * step is the onboarding screen's number; type is a free string, not an enum.
     */
    fun trackOnboardingScreenDisplayed(bannerId: String, type: String, step: Int, bannerType: BannerType)

    fun trackBannerClosedByUser(bannerId: String, placementId: PlacementId, btnType: ButtonType)

    fun trackBannerShown(bannerId: String, placementId: PlacementId, bannerType: BannerType)

    /**
     * Where a banner was opened from. Several placements have a _NON_TRIAL twin, which is its own
     * constant and must be passed explicitly.
     */
    enum class PlacementId {
        ONBOARDING,
        ONBOARDING_NON_TRIAL,
        GENERATE_PAID_STYLES,
        GENERATE_PAID_STYLES_NON_TRIAL,
        PREVIEW_PAID_STYLES,
        PREVIEW_PAID_STYLES_NON_TRIAL,
        WATERMARK_OFF,
        PRO_TAP,
        PRO_TAP_NON_TRIAL,
        LIMIT_GENERATION,
        LIMIT_GENERATION_NON_TRIAL,
        AD_BANNER,
        AD_BANNER_NON_TRIAL,
        ADDITIONAL_RESULTS,
        REMOVE_ADS,
        NO_REWARDED,
        AVATARS_BANNER,
        AVATARS_BANNER_NON_TRIAL,
        SELFIE_PRO_TAP,
        SELFIE_TRY_ALSO,
        LOGO_GENERATOR,
        LOGO_GENERATOR_NON_TRIAL,
    }

    /**
     * Which control closed the banner, as reported by trackBannerClosedByUser.
     */
    enum class ButtonType {
        UI,
        BACK,
    }

    /**
     * value holds a short lowercase code that is independent of the constant's name, so renaming a
     * constant does not change the string it carries.
     */
    enum class BannerType(val value: String) {
        EMB("emb"),
        NTV("ntv"),
        SN("sn"),
    }
}
