package org.cyridex.aiart.repositories.impl

import ads.AdImpression as AdsImpression
import ads.RevenueSum
import ads.UnixTimeMs as InterstitialAdTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.AdsRepository

/**
 * Nothing is stored here: the flows finish without emitting, inserts and updates are dropped, and
 * reads return empty or default values.
 */
class AdsRepositoryImpl : AdsRepository {
    /**
     * Collectors of these flows complete at once and never receive a value.
     */
    override fun getSumOfImpressions(): Flow<RevenueSum> = flow {}
    override fun getAllImpressions(): Flow<List<AdsImpression>> = flow {}

    override suspend fun getAllImpression(): List<AdsImpression> = withContext(Dispatchers.IO) {
        emptyList()
    }

    override val interstitialAdLastDisplayedTime: Flow<InterstitialAdTime> = flow {}

    override suspend fun insertAdsImpressionToDb(adsImpression: AdsImpression): Unit = withContext(Dispatchers.IO) {
    }

    /**
     * Always returns a freshly constructed default, whatever was passed to the update call.
     */
    override suspend fun getInterstitialAdLastDisplayedTime(): InterstitialAdTime =
        InterstitialAdTime()

    override suspend fun updateInterstitialAdLastDisplayedTime(interstitialAdLastDisplayedTime: InterstitialAdTime) {
    }
}
