/*
 * Data for a single in-app purchase banner: its price, its promo groups and an optional video.
 */
package org.cyridex.aiart.presentation.features.banners.model

import org.cyridex.aiart.presentation.features.avatars.PromoGroupUi


internal data class SingleInAppWithPromoUi(
    val price: PriceUi,
    val promo: List<PromoGroupUi>,
    val videoUi: PayVideoUi?,
) : InAppBannerUi
