/*
 * Declares the rewarded ad contract: flows for viewed, manager, loading and show-result state,
 * plus calls to load, show, release and reset the ad and its states.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.rewarded

import ads.AdsManagerState
import ads.AdsResult
import ads.RewardAdState
import ads.RewardAdViewedState
import kotlinx.coroutines.flow.Flow

interface AdsRewarded {
    val rewardedAdHasBeenViewed: Flow<RewardAdViewedState>
    val rewardedManagerAdState: Flow<AdsManagerState>
    val rewardedAdState: Flow<RewardAdState>
    val rewardedAdsResultState: Flow<AdsResult>

    fun resetRewardAdViewedState()

    suspend fun resetRewardedAdsResult()

    suspend fun createRewarded()
    suspend fun showRewardedAds(): Boolean
    suspend fun releaseRewarded()
    suspend fun resetRewardedAds()
}
