/*
 * Declares per-placement rewarded ad counting. It covers checking availability, reading counts, a
 * decrement that may return null, recording and removing used content, and integer shared flows
 * for wallpaper and theme content.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.rewarded.counter

import ads.AdsCount
import ads.AdRewardedPlacement
import ads.RewardedContent
import kotlinx.coroutines.flow.SharedFlow

interface RewardedCounter {
    suspend fun isNumOfAdsAvailableToView(adRewardedPlacement: AdRewardedPlacement): Boolean
    suspend fun updateUseContentIdByPlacement(rewardedContent: RewardedContent)
    suspend fun removeUseContent(rewardedContent: RewardedContent)
    suspend fun getNumberOfAdsByPlacement(adRewardedPlacement: AdRewardedPlacement): AdsCount

    suspend fun decrementAndGetNumberOfAdsByPlacement(adRewardedPlacement: AdRewardedPlacement): AdsCount?

    val wallpapersContentAds: SharedFlow<Int>
    val themesContentAds: SharedFlow<Int>
}
