package org.cyridex.aiart.interactors.interactors.ads_themify.rewarded

import ads.RewardedContent

/**
 * Keeps the snapshot of the [RewardedContent] that we possible start to show.
 */
internal data class ShowingAdsOn(
    val rewardedContent: RewardedContent,
)
