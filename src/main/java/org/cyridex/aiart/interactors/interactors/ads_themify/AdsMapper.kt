package org.cyridex.aiart.interactors.interactors.ads_themify

import ads.AdImpression as c_2
import ads.AdImpression as b_2
import ads.AdReward as a_2

/**
 * The six fields are passed positionally, so reordering either type's properties silently swaps
 * values.
 */
internal fun c_2.toAdImpression(): b_2 {
    return b_2(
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
internal fun c_2.toAdReward(): a_2 {
    return a_2(
        adRevenue,
        adCurrency
    )
}
