package org.cyridex.aiart.interactors.interactors.ads_themify.rewarded

import rewards.RewardedContent

/**
 * Keeps the snapshot of the [RewardedContent] that we possible start to show.
 */
private data class ShowingAdsOn(
    val rewardedContent: RewardedContent,
)
