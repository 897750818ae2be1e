package org.cyridex.aiart.interactors.interactors.ads_themify

import ads.AdImpression
import ads.AdReward

/**
 * The six fields are passed positionally, so reordering either type's properties silently swaps
 * values.
 */
internal fun AdImpression.toAdImpression(): AdImpression {
    return AdImpression(
        adUnitName,
        adFormat,
        adSource,
        adRevenue,
        adCurrency,
        adPlacementId
    )
}

/**
 * Only the revenue and its currency are carried over, in that order; the others are dropped.
 */
internal fun AdImpression.toAdReward(): AdReward {
    return AdReward(
        adRevenue,
        adCurrency
    )
}
