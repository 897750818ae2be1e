package org.cyridex.aiart.presentation.features.banners.model

/**
 * videoUi is nullable, so renderers must handle a banner with no video. An empty promo list is
 * allowed.
 */
data class SingleInAppWithPromoUi(
    val price: PriceUi,
    val promo: List<PromoGroupUi>,
    val videoUi: PayVideoUi?,
) : InAppBannerUi
