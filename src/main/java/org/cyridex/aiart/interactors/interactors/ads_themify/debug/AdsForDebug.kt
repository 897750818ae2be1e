/*
 * Exposes ad configuration and ad-view state to debug tooling as flows that callers collect. The
 * last-viewed rewarded and interstitial states are written through suspend setters, and new values
 * reach collectors of the matching flows. AdsImpressionRevenue bundles a running total,
 * per-threshold flags and the stored impressions into one snapshot.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.debug

import kotlinx.coroutines.flow.Flow
import ads.AdImpression
import ads.AdViewedState
import ads.AdsId
import ads.AdsToggle
import ads.RewardAdViewedStateWithTime

interface AdsForDebug {

    val admobAppUnitId: Flow<AdsId>

    val rewardedAdsUnitId: Flow<AdsId>
    val bannerAdsUnitId: Flow<AdsId>
    val interstitialAdsUnitId: Flow<AdsId>

    /**
     * Null means no rewarded view has been recorded, and the nullable setter parameter lets
     * callers reset it to that state.
     */
    val lastRewardedAdsViewed: Flow<RewardAdViewedStateWithTime?>
    suspend fun updateLastRewardedAdsViewed(adsHasBeenViewed: RewardAdViewedStateWithTime?)

    val lastInterstitialAdsViewed: Flow<AdViewedState>
    suspend fun updateLastInterstitialAdsViewed(adsHasBeenViewed: AdViewedState)

    suspend fun showMediationDebugger()

    /** Whether ads may start at all (a debug switch). */
    val toggle: Flow<Boolean>

    val interstitialToggle: AdsToggle

    val adsImpressionRevenue: Flow<AdsImpressionRevenue>


    /**
     * Every field has a default, so AdsImpressionRevenue() gives a total of 0.0, all six flags
     * false and an empty list.
     */
    data class AdsImpressionRevenue(
        val totalSum: Sum = Sum(0.00),
        val isRevenue025Sent: IsRevenueSent = IsRevenueSent(false),
        val isRevenue050Sent: IsRevenueSent = IsRevenueSent(false),
        val isRevenue075Sent: IsRevenueSent = IsRevenueSent(false),
        val isRevenue1Sent: IsRevenueSent = IsRevenueSent(false),
        val isRevenue2Sent: IsRevenueSent = IsRevenueSent(false),
        val isRevenue5Sent: IsRevenueSent = IsRevenueSent(false),
        val revenues: List<AdImpression> = listOf(),
    ) {

        // These wrappers keep a sum and a flag from being swapped by mistake. The JVM can store
        // them unboxed where no boxing is needed.
        @JvmInline
        value class Sum(
            val value: Double,
        )

        @JvmInline
        value class IsRevenueSent(
            val value: Boolean,
        )
    }
}
