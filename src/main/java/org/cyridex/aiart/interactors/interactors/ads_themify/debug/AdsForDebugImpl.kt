/*
 * Backs the debug ad interface with fixed values plus in-memory state. Unit ids and toggles are
 * constants. The two last-viewed states live in MutableStateFlows that only the update functions
 * write, and the values start over with each new instance. Revenue is built by merging the
 * repository's impression sum and impression list into one snapshot, which is shared through a
 * private scope.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.debug

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

import org.cyridex.aiart.repositories.api.AdsRepository
import org.cyridex.aiart.repositories.api.AnalyticsRepository

import ads.RewardAdapter
import ads.RewardRepository

import ads.AdsId
import ads.AdsToggle
import ads.NotViewedState
import ads.AdViewedState

import ads.RewardAdViewedStateWithTime

import ads.AdsProvider

internal class AdsForDebugImpl(
    private val adsProvider: AdsProvider,
    private val adsDebugger: RewardRepository,
    private val adsRepository: AdsRepository,
    private val analyticsRepository: AnalyticsRepository
) : AdsForDebug {

    /**
     * Each id flow emits its single fixed value to every collector and then completes.
     */
    override val admobAppUnitId = flowOf(AdsId("ADMOB_APP_ID"))

    override val rewardedAdsUnitId = flowOf(AdsId("REWARDED_AD_UNIT_ID"))

    override val bannerAdsUnitId = flowOf(AdsId("BANNER_AD_UNIT_ID"))

    override val interstitialAdsUnitId = flowOf(AdsId("INTERSTITIAL_AD_UNIT_ID"))

    override val toggle = flowOf(true)

    override val interstitialToggle = AdsToggle(true)

    /**
     * SupervisorJob keeps a failure in one child coroutine, such as the revenue sharing, from
     * cancelling the rest of the scope.
     */
    private val localScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val _lastRewardedAdsViewed = MutableStateFlow<RewardAdViewedStateWithTime?>(null)
    override val lastRewardedAdsViewed = _lastRewardedAdsViewed.asStateFlow()

    private val _lastInterstitialAdsViewed = MutableStateFlow<AdViewedState>(NotViewedState)
    /**
     * Because the backing flow is a StateFlow, emitting a state equal to the current one does not
     * notify collectors.
     */
    override val lastInterstitialAdsViewed = _lastInterstitialAdsViewed.asSharedFlow()

    /**
     * Needs adsDebugger to actually be a RewardAdapter at runtime, or the cast throws
     * ClassCastException.
     */
    override suspend fun showMediationDebugger() {
        (adsDebugger as RewardAdapter).sdk.showMediationDebugger()
    }

    /**
     * emit on a MutableStateFlow returns without suspending and replaces the value, so the latest
     * call wins.
     */
    override suspend fun updateLastInterstitialAdsViewed(adsHasBeenViewed: AdViewedState) =
        _lastInterstitialAdsViewed.emit(adsHasBeenViewed)

    override suspend fun updateLastRewardedAdsViewed(adsHasBeenViewed: RewardAdViewedStateWithTime?) =
        _lastRewardedAdsViewed.emit(adsHasBeenViewed)

    /**
     * combine emits only once both repository flows have produced a value, then again whenever
     * either changes. Until then, subscribers see the default snapshot with a 0.0 total.
     * WhileSubscribed(5000) keeps the upstream running for five seconds after the last collector
     * leaves, so a quick resubscribe reuses it. The threshold flags are never set here and stay
     * false.
     */
    override val adsImpressionRevenue =
        combine(
            adsRepository.getSumOfImpressions(),
            adsRepository.getAllImpressions()
        ) { revenue, storedImpressionEvents ->
            AdsForDebug.AdsImpressionRevenue(
                totalSum = AdsForDebug.AdsImpressionRevenue.Sum(revenue.value),
                revenues = storedImpressionEvents,
            )
        }.stateIn(
            scope = localScope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000),
            initialValue = AdsForDebug.AdsImpressionRevenue(),
        )

}
