/*
 * Contract for stored ad impressions and the time an interstitial ad was last displayed. Values
 * are offered both as Flows to observe and as one-shot suspend reads, with insert and update calls
 * as the write side.
 */
package org.cyridex.aiart.repositories.api

import ads.AdImpression
import ads.RevenueSum
import ads.UnixTimeMs
import kotlinx.coroutines.flow.Flow

interface AdsRepository {

    fun getAllImpressions(): Flow<List<AdImpression>>

    /**
     * One-shot snapshot counterpart of getAllImpressions.
     */
    suspend fun getAllImpression(): List<AdImpression>

    fun getSumOfImpressions(): Flow<RevenueSum>

    suspend fun insertAdsImpressionToDb(adsImpression: AdImpression)

    /** @return [UnixTimeMs]
     */
    val interstitialAdLastDisplayedTime: Flow<UnixTimeMs>

    /**
     * @return [UnixTimeMs]
     */
    suspend fun getInterstitialAdLastDisplayedTime(): UnixTimeMs

    /**
     * Updated value of when InterstitialAd was last displayed.
     * @param interstitialAdLastDisplayedTime [UnixTimeMs]
     */
    suspend fun updateInterstitialAdLastDisplayedTime(interstitialAdLastDisplayedTime: UnixTimeMs)
}
