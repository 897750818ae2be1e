/*
 * Fulfils AdsRepository without keeping any data: each Flow completes at once without emitting,
 * getInterstitialAdLastDisplayedTime returns a new UnixTimeMs(), and the insert and update calls
 * do nothing.
 */
package org.cyridex.aiart.repositories.impl

import ads.AdImpression
import ads.RevenueSum
import ads.UnixTimeMs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.AdsRepository

class AdsRepositoryImpl : AdsRepository {
    override fun getSumOfImpressions(): Flow<RevenueSum> = flow {}
    override fun getAllImpressions(): Flow<List<AdImpression>> = flow {}

    /**
     * Switches to Dispatchers.IO, then always returns an empty list, whereas collectors of
     * getAllImpressions receive no list at all.
     */
    override suspend fun getAllImpression(): List<AdImpression> = withContext(Dispatchers.IO) {
        emptyList()
    }

    override val interstitialAdLastDisplayedTime: Flow<UnixTimeMs> = flow {}

    override suspend fun insertAdsImpressionToDb(adsImpression: AdImpression): Unit = withContext(Dispatchers.IO) {
    }

    override suspend fun getInterstitialAdLastDisplayedTime(): UnixTimeMs =
        UnixTimeMs()

    override suspend fun updateInterstitialAdLastDisplayedTime(interstitialAdLastDisplayedTime: UnixTimeMs) {
    }
}
