package org.cyridex.aiart.interactors.interactors.ads_themify.rewarded

import flow.Flow

interface AdsRewarded {
    val rewardedAdHasBeenViewed: Flow
    val rewardedManagerAdState: Flow
    val rewardedAdState: Flow
    val rewardedAdsResultState: Flow

    fun resetRewardAdViewedState()

    suspend fun resetRewardedAdsResult()

    suspend fun createRewarded()
    /**
     * Returns whether showing was started; the outcome itself arrives through the result and
     * viewed flows.
     */
    suspend fun showRewardedAds(): Boolean
    suspend fun releaseRewarded()
    suspend fun resetRewardedAds()
}
