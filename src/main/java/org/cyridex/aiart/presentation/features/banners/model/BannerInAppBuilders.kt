/*
 * Turns in-app banner data into UI models and page models. buildBannerInAppUi sends every data
 * variant to the single-product-with-promo builder, and buildInAppBannerPage wraps such a model in
 * an AiVideo031 page.
 */
package org.cyridex.aiart.presentation.features.banners.model

import kotlin.math.roundToInt
import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.models.billing.DynamicBannerData
import org.cyridex.aiart.presentation.features.banners.model.inapp.buildSingleInAppWithPromoDefaultUi

/**
 * Every in-app PriceUi built here gets this discount, whichever data variant supplied the price.
 */
private const val DEFAULT_DISCOUNT = 50

internal fun buildBannerInAppUi(
    inAppBannerData: DynamicBannerData.InApps,
    inAppBannerType: BannerType.InAppBanner,
    playVideoUi: PayVideoUi?,
): InAppBannerUi {
    // The variants differ only in where the full price comes from: the data's own price, or the
    // price in its product details; localePrice stays empty in both.
    return when (inAppBannerData) {
        is DynamicBannerData.InApps.DefaultOneProduct ->
            buildSingleInAppWithPromoDefaultUi(
                PriceUi(
                    fullPrice = inAppBannerData.price,
                    localePrice = "",
                    discount = DEFAULT_DISCOUNT
                ),
                playVideoUi,
            )

        is DynamicBannerData.InApps.RealOneProduct -> {
            buildSingleInAppWithPromoDefaultUi(
                price = PriceUi(
                    fullPrice = inAppBannerData.productInfo.productDetails.price,
                    localePrice = "",
                    discount = DEFAULT_DISCOUNT
                ),
                videoUi = playVideoUi
            )
        }
    }
}

internal fun buildInAppBannerPage(
    inApp: BannerType.InAppBanner,
    inAppData: InAppBannerUi,
): BannerPageUi {
    // The cast throws ClassCastException unless inAppData is a SingleInAppWithPromoUi, so callers
    // must pass that type.
    return BannerPageUi.InAppPage.AiVideo031(inAppData as SingleInAppWithPromoUi)
}

// price as a percentage of the old price, rounded
@Suppress("NOTHING_TO_INLINE")
private inline fun calculateDiscount(price: Double, oldPrice: Double) =
    (price * 100 / oldPrice).roundToInt()
