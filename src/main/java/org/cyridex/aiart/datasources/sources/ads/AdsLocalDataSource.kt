/*
 * Declares local storage for ad state: impression records, content unlocked by watching ads, the
 * last display times of interstitial and app-open ads, and separate rewarded-video counters for
 * wallpapers and themes. Most values come as a Flow for observing, plus a suspend getter and
 * updater for one-off reads and writes.
 */
package org.cyridex.aiart.datasources.sources.ads

import kotlinx.coroutines.flow.Flow

interface AdsLocalDataSource {

    suspend fun insertImpression(adsImpressionEntity: Int)

    suspend fun getAllImpression(): List<Int>

    suspend fun saveUnblockedContentByAds(unblockedContentByAdsEntity: Int)

    /**
     * Removal is keyed by preview id, category name and placement id, while saving takes a single
     * Int, so callers need all three strings to undo a save.
     */
    suspend fun removeUnblockedContentByAds(
        previewId: String,
        categoryName: String,
        placementId: String,
    )

    /**
     * This is a separate stream from allImpressions, so the total can be observed without
     * collecting the whole list.
     */
    val sumOfImpressions: Flow<Int>

    val allImpressions: Flow<List<Int>>

    val unblockedWallpapersContentByAds: Flow<List<Int>>

    val unblockedThemesContentByAds: Flow<List<Int>>

    val interstitialAdLastDisplayedTime: Flow<Long>

    suspend fun getInterstitialAdLastDisplayedTime(): Long

    suspend fun updateInterstitialAdLastDisplayedTime(interstitialAdLastDisplayedTime: Long)

    val appOpenAdLastDisplayedTime: Flow<Long>

    suspend fun getAppOpenAdLastDisplayedTime(): Long

    suspend fun updateAppOpenAdLastDisplayedTime(appOpenAdLastDisplayedTime: Long)

    val watchWallpapersRewardedAdsVideoCounter: Flow<Int>

    suspend fun getWatchWallpapersRewardedAdsVideoCounter(): Int

    suspend fun updateWatchWallpapersRewardedAdsVideoCounter(watchRewardedAdsVideoCounter: Int)

    val watchThemesRewardedAdsVideoCounter: Flow<Int>

    suspend fun getWatchThemesRewardedAdsVideoCounter(): Int

    suspend fun updateWatchThemesRewardedAdsVideoCounter(watchRewardedAdsVideoCounter: Int)

    val wallpapersRewardedAdsLeftToWatchCount: Flow<Int>

    suspend fun getWallpapersRewardedAdsLeftToWatchCount(): Int

    suspend fun updateWallpapersRewardedAdsLeftToWatchCount(leftToWatchCount: Int)

    val themesRewardedAdsLeftToWatchCount: Flow<Int>

    suspend fun getThemesRewardedAdsLeftToWatchCount(): Int

    suspend fun updateThemesRewardedAdsLeftToWatchCount(leftToWatchCount: Int)
}
