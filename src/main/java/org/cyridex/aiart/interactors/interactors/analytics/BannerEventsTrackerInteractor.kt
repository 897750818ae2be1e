/*
 * Forwards banner, onboarding and purchase events to IBannerEventsTracker, converting the
 * interactor's placement and button enums to the tracker's own and adjusting the banner id before
 * sending. Each tracking path returns silently when bannerId is empty. The id gets "_non_trial"
 * whenever IIsNonTrialEnabledUseCase returns true, and only the banner-shown event can instead get
 * "_no_trial". The two purchase methods first track the purchase and then report it to the billing
 * server, either the in-app or the subscription endpoint. The server report is not gated by the
 * empty-id check, because that return sits inside trackProductPurchased and only skips the
 * analytics event.
 */
package org.cyridex.aiart.interactors.interactors.analytics

import org.cyridex.aiart.analytics.model.event.banner.PurchaseEventInfoData
import org.cyridex.aiart.analytics.trackers.special.IBannerEventsTracker
import org.cyridex.aiart.interactors.interactors.billing_server.IBillingServerInteractor
import org.cyridex.aiart.models.billing.ProductInfo
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase

internal class BannerEventsTrackerInteractor(
    private val billingServerInteractor: IBillingServerInteractor,
    private val billingRepository: IBillingRepository,
    private val tracker: IBannerEventsTracker,
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,
) : IBannerEventsTrackerInteractor {

    /**
     * Maps each placement to the tracker constant of the same name; because the when is exhaustive
     * over the enum, adding a placement to the interactor enum breaks compilation until a mapping
     * is added here.
     */
    private fun IBannerEventsTrackerInteractor.PlacementId.toAnalytic(): IBannerEventsTracker.PlacementId =
        when (this) {
            IBannerEventsTrackerInteractor.PlacementId.ONBOARDING_NON_TRIAL -> IBannerEventsTracker.PlacementId.ONBOARDING_NON_TRIAL
            IBannerEventsTrackerInteractor.PlacementId.ONBOARDING -> IBannerEventsTracker.PlacementId.ONBOARDING
            IBannerEventsTrackerInteractor.PlacementId.WATERMARK_OFF -> IBannerEventsTracker.PlacementId.WATERMARK_OFF
            IBannerEventsTrackerInteractor.PlacementId.PRO_TAP -> IBannerEventsTracker.PlacementId.PRO_TAP
            IBannerEventsTrackerInteractor.PlacementId.PRO_TAP_NON_TRIAL -> IBannerEventsTracker.PlacementId.PRO_TAP_NON_TRIAL
            IBannerEventsTrackerInteractor.PlacementId.PREVIEW_PAID_STYLES -> IBannerEventsTracker.PlacementId.PREVIEW_PAID_STYLES
            IBannerEventsTrackerInteractor.PlacementId.PREVIEW_PAID_STYLES_NON_TRIAL -> IBannerEventsTracker.PlacementId.PREVIEW_PAID_STYLES_NON_TRIAL
            IBannerEventsTrackerInteractor.PlacementId.GENERATE_PAID_STYLES -> IBannerEventsTracker.PlacementId.GENERATE_PAID_STYLES
            IBannerEventsTrackerInteractor.PlacementId.GENERATE_PAID_STYLES_NON_TRIAL -> IBannerEventsTracker.PlacementId.GENERATE_PAID_STYLES_NON_TRIAL
            IBannerEventsTrackerInteractor.PlacementId.LIMIT_GENERATION -> IBannerEventsTracker.PlacementId.LIMIT_GENERATION
            IBannerEventsTrackerInteractor.PlacementId.LIMIT_GENERATION_NON_TRIAL -> IBannerEventsTracker.PlacementId.LIMIT_GENERATION_NON_TRIAL
            IBannerEventsTrackerInteractor.PlacementId.AD_BANNER -> IBannerEventsTracker.PlacementId.AD_BANNER
            IBannerEventsTrackerInteractor.PlacementId.AD_BANNER_NON_TRIAL -> IBannerEventsTracker.PlacementId.AD_BANNER_NON_TRIAL
            IBannerEventsTrackerInteractor.PlacementId.ADDITIONAL_RESULTS -> IBannerEventsTracker.PlacementId.ADDITIONAL_RESULTS
            IBannerEventsTrackerInteractor.PlacementId.REMOVE_ADS -> IBannerEventsTracker.PlacementId.REMOVE_ADS
            IBannerEventsTrackerInteractor.PlacementId.NO_REWARDED -> IBannerEventsTracker.PlacementId.NO_REWARDED
            IBannerEventsTrackerInteractor.PlacementId.AVATARS_BANNER -> IBannerEventsTracker.PlacementId.AVATARS_BANNER
            IBannerEventsTrackerInteractor.PlacementId.AVATARS_BANNER_NON_TRIAL -> IBannerEventsTracker.PlacementId.AVATARS_BANNER_NON_TRIAL
            IBannerEventsTrackerInteractor.PlacementId.SELFIE_PRO_TAP -> IBannerEventsTracker.PlacementId.SELFIE_PRO_TAP
            IBannerEventsTrackerInteractor.PlacementId.SELFIE_TRY_ALSO -> IBannerEventsTracker.PlacementId.SELFIE_TRY_ALSO
            IBannerEventsTrackerInteractor.PlacementId.LOGO_GENERATOR -> IBannerEventsTracker.PlacementId.LOGO_GENERATOR
            IBannerEventsTrackerInteractor.PlacementId.LOGO_GENERATOR_NON_TRIAL -> IBannerEventsTracker.PlacementId.LOGO_GENERATOR_NON_TRIAL
        }

    /**
     * Same one-to-one mapping for how the banner was closed, either the on-screen UI or the back
     * action.
     */
    private fun IBannerEventsTrackerInteractor.ButtonType.toAnalytic(): IBannerEventsTracker.ButtonType =
        when (this) {
            IBannerEventsTrackerInteractor.ButtonType.UI -> IBannerEventsTracker.ButtonType.UI
            IBannerEventsTrackerInteractor.ButtonType.BACK -> IBannerEventsTracker.ButtonType.BACK
        }

    /**
     * Builds the purchase payload from the product id and type plus the currency code and price
     * amount held in the product details.
     */
    private fun ProductInfo.toPurchaseEventAnalytic() = PurchaseEventInfoData(
        productId = productId,
        type = type,
        priceCurrencyCode = productDetails.priceCurrencyCode,
        price = productDetails.priceAmount,
    )

    override fun trackBannerShown(
        bannerId: String,
        placementId: IBannerEventsTrackerInteractor.PlacementId,
        hasTrialInBannerData: Boolean?,
        bannerType: IBannerEventsTracker.BannerType,
    ) {
        // An empty id means there is nothing to attribute, so no event is sent.
        if (bannerId.isEmpty()) return

        // The non-trial flag takes precedence over the banner data: for id "paywall", a true flag
        // gives "paywall_non_trial" whatever hasTrialInBannerData says; a false flag with
        // hasTrialInBannerData false gives "paywall_no_trial"; null or true leaves "paywall"
        // unchanged.
        val analyticBannerId = if (isNonTrialEnabledUseCase()) bannerId + SUFFIX_NON_TRIAL
        else if (hasTrialInBannerData == false) bannerId + SUFFIX_NO_TRIAL
        else bannerId
        tracker.trackBannerShown(analyticBannerId, placementId.toAnalytic(), bannerType)
    }

    override fun trackBannerClosedByUser(
        bannerId: String,
        placementId: IBannerEventsTrackerInteractor.PlacementId,
        type: IBannerEventsTrackerInteractor.ButtonType,
    ) {
        if (bannerId.isEmpty()) return

        // Unlike trackBannerShown, a close event never carries the "_no_trial" suffix, only the
        // non-trial one.
        val analyticBannerId = if (isNonTrialEnabledUseCase()) bannerId + SUFFIX_NON_TRIAL
        else bannerId
        tracker.trackBannerClosedByUser(analyticBannerId, placementId.toAnalytic(), type.toAnalytic())
    }

    override fun trackOnboardingScreenDisplayed(
        bannerId: String,
        type: String,
        step: Int,
        bannerType: IBannerEventsTracker.BannerType,
    ) {
        if (bannerId.isEmpty()) return

        val analyticBannerId = if (isNonTrialEnabledUseCase()) bannerId + SUFFIX_NON_TRIAL
        else bannerId
        // Onboarding screens carry a type string and a step number instead of a placement.
        tracker.trackOnboardingScreenDisplayed(
            bannerId = analyticBannerId,
            type = type,
            step = step,
            bannerType = bannerType,
        )
    }

    override suspend fun trackProductInAppPurchased(
        bannerId: String,
        placementId: IBannerEventsTrackerInteractor.PlacementId,
        purchaseInfo: PurchaseInfo,
        bannerType: IBannerEventsTracker.BannerType,
    ) {
        // Analytics is recorded before the server call, so a failure thrown by the server send
        // does not undo the tracked event, while a failure in tracking would stop the send.
        trackProductPurchased(bannerId, placementId, purchaseInfo, bannerType)
        billingServerInteractor.sendPurchaseInfoInApp(purchaseInfo)
    }

    override suspend fun trackProductSubsPurchased(
        bannerId: String,
        placementId: IBannerEventsTrackerInteractor.PlacementId,
        purchaseInfo: PurchaseInfo,
        bannerType: IBannerEventsTracker.BannerType,
    ) {
        trackProductPurchased(bannerId, placementId, purchaseInfo, bannerType)
        // Same sequence as the in-app path, but the purchase goes to the subscription endpoint.
        billingServerInteractor.sendPurchaseInfoSubs(purchaseInfo)
    }

    private fun trackProductPurchased(
        bannerId: String,
        placementId: IBannerEventsTrackerInteractor.PlacementId,
        purchaseInfo: PurchaseInfo,
        bannerType: IBannerEventsTracker.BannerType,
    ) {
        // Only the analytics event is skipped here; the calling purchase methods still send the
        // purchase to the billing server.
        if (bannerId.isEmpty()) return

        val analyticBannerId = if (isNonTrialEnabledUseCase()) bannerId + SUFFIX_NON_TRIAL
        else bannerId
        // A trial is reported only when the product offers one and the repository says this
        // product's trial can still be used; the && skips the canUseTrial lookup when the product
        // has no trial.
        val hasTrial = purchaseInfo.productInfo.productDetails.hasTrial &&
            billingRepository.canUseTrial(purchaseInfo.productId)
        tracker.trackProductPurchased(
            bannerId = analyticBannerId,
            placementId = placementId.toAnalytic(),
            purchaseInfoData = purchaseInfo.productInfo.toPurchaseEventAnalytic(),
            hasTrial = hasTrial,
            bannerType = bannerType,
        )
    }

    /**
     * Suffixes appended to banner ids so non-trial and no-trial variants are reported as separate
     * banners.
     */
    private companion object {
        private const val SUFFIX_NON_TRIAL = "_non_trial"
        private const val SUFFIX_NO_TRIAL = "_no_trial"
    }
}
