/*
 * Builds the single in-app with promo UI model from a price and an optional video, passing an
 * empty list as the middle argument.
 */
package org.cyridex.aiart.presentation.features.banners.model.inapp

import org.cyridex.aiart.presentation.features.banners.model.PayVideoUi
import org.cyridex.aiart.presentation.features.banners.model.PriceUi
import org.cyridex.aiart.presentation.features.banners.model.SingleInAppWithPromoUi

internal fun buildSingleInAppWithPromoDefaultUi(
    price: PriceUi,
    videoUi: PayVideoUi?,
) = SingleInAppWithPromoUi(
    price,
    emptyList(),
    videoUi,
)
