/*
 * Declares the calls for recording banner analytics events: a banner being shown or closed, an
 * onboarding step being displayed, and in-app or subscription purchases made from a banner. The
 * two purchase calls are suspend functions, so callers need a coroutine, while the others are
 * plain calls. Nested enums supply the placement and close-button values passed in.
 */
package org.cyridex.aiart.interactors.interactors.analytics

import org.cyridex.aiart.analytics.trackers.special.IBannerEventsTracker
import org.cyridex.aiart.models.billing.PurchaseInfo

interface IBannerEventsTrackerInteractor {
    /**
     * hasTrialInBannerData defaults to null, so callers may leave it out, and null is a value
     * distinct from both true and false.
     */
    fun trackBannerShown(
        bannerId: String,
        placementId: PlacementId,
        hasTrialInBannerData: Boolean? = null,
        bannerType: IBannerEventsTracker.BannerType,
    )

    /**
     * type tells whether the close came from an on-screen control (UI) or from the back action
     * (BACK).
     */
    fun trackBannerClosedByUser(
        bannerId: String,
        placementId: PlacementId,
        type: ButtonType,
    )

    fun trackOnboardingScreenDisplayed(
        bannerId: String,
        type: String,
        step: Int,
        bannerType: IBannerEventsTracker.BannerType,
    )

    suspend fun trackProductInAppPurchased(
        bannerId: String,
        placementId: PlacementId,
        purchaseInfo: PurchaseInfo,
        bannerType: IBannerEventsTracker.BannerType,
    )

    /**
     * Takes the same arguments as trackProductInAppPurchased and is kept as a separate call for
     * subscription purchases.
     */
    suspend fun trackProductSubsPurchased(
        bannerId: String,
        placementId: PlacementId,
        purchaseInfo: PurchaseInfo,
        bannerType: IBannerEventsTracker.BannerType,
    )

    /**
     * Most placements have a twin with a _NON_TRIAL suffix, for example ONBOARDING and
     * ONBOARDING_NON_TRIAL, so callers choose between the two.
     */
    enum class PlacementId {
        ONBOARDING,
        WATERMARK_OFF,
        PRO_TAP,
        GENERATE_PAID_STYLES,
        PREVIEW_PAID_STYLES,
        LIMIT_GENERATION,
        AD_BANNER,
        ADDITIONAL_RESULTS,
        REMOVE_ADS,
        NO_REWARDED,
        AVATARS_BANNER,
        AVATARS_BANNER_NON_TRIAL,
        SELFIE_PRO_TAP,
        SELFIE_TRY_ALSO,
        ONBOARDING_NON_TRIAL,
        PRO_TAP_NON_TRIAL,
        LIMIT_GENERATION_NON_TRIAL,
        AD_BANNER_NON_TRIAL,
        GENERATE_PAID_STYLES_NON_TRIAL,
        PREVIEW_PAID_STYLES_NON_TRIAL,
        LOGO_GENERATOR,
        LOGO_GENERATOR_NON_TRIAL,
        ;
    }

    /**
     * This nested enum is separate from IBannerEventsTracker.BannerType, which is the type the
     * methods above take.
     */
    enum class BannerType {
        SN,
        EMBEDDED,
        NATIVE
    }

    enum class ButtonType {
        UI,
        BACK
    }
}
