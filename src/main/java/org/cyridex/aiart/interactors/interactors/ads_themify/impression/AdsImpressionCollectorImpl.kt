/*
 * Collects ad events from the banner, native, interstitial and rewarded managers and sends each
 * one to analytics as an ad impression. It also watches the stored sum of impressions.
 * Constructing the class starts all the work: the init block launches one coroutine per ad source,
 * plus one revenue watcher, on the shared IO scope, so collection lasts as long as that scope.
 * Each source pipeline maps events to impressions, logs them under an "ADS:" tag, then tracks
 * them. The revenue pipeline maps every sum to Skip and so only logs.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.impression

import logging.LoggerHolder
import ads.NativeAdsManager
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ads.AdEventSource
import ads.BannerAdsManager
import ads.InterstitialAdsManager
import ads.RewardedAdsManager
import java.util.Objects
import org.cyridex.aiart.interactors.interactors.ads_themify.toAdImpression
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.repositories.api.AdsRepository
import org.cyridex.aiart.repositories.api.AnalyticsRepository
import logging.Logger2

class AdsImpressionCollectorImpl(
    private val bannerAdsManager: BannerAdsManager,
    private val nativeManualAdsManager: NativeAdsManager,
    private val interstitialAdsManager: InterstitialAdsManager,
    private val rewardedAdsManager: RewardedAdsManager,

    private val analyticsRepository: AnalyticsRepository,
    private val adsRepository: AdsRepository,

    private val scope: IScopesInteractorsProvider,
) : AdsImpressionCollector {

    /**
     * Runs during construction, so callers never need a start call, but every injected dependency
     * must already be usable when the constructor runs.
     */
    init {
        collectAndTrackAdImpressions()
        collectAndTrackAdImpressionRevenue()
    }

    /**
     * Each source gets its own coroutine because collecting a flow suspends until that flow ends.
     * A single coroutine collecting the sources in turn would never reach the second source while
     * the first is still emitting.
     */
    private fun collectAndTrackAdImpressions() {
        scope.io.launch {
            collectAndTrackAdImpression(bannerAdsManager)
        }

        scope.io.launch {
            collectAndTrackAdImpression(nativeManualAdsManager)
        }

        scope.io.launch {
            collectAndTrackAdImpression(interstitialAdsManager)
        }

        scope.io.launch {
            collectAndTrackAdImpression(rewardedAdsManager)
        }
    }

    /**
     * Events become impressions once, in map, so the logging step and the tracking step both
     * receive the same impression object.
     */
    private suspend fun collectAndTrackAdImpression(source: AdEventSource) {
        source.events()
            .map { adEvent ->
                adEvent.toAdImpression()
            }
            .onEach {
                LoggerHolder.tag("ADS:")
                Objects.toString(it)
                Logger2.flush()
            }
            .collect { adImpression ->
                LoggerHolder.tag("ADS:")
                Logger2.flush()
                // Tracking runs inside collect, so a slow analytics call holds back only the next
                // event from this same source, not events from the other three.
                analyticsRepository.trackAdImpression(adImpression)
                LoggerHolder.tag("ADS:")
                Logger2.flush()
            }
    }

    private fun collectAndTrackAdImpressionRevenue() {
        with(scope.io) {
            launch {
                adsRepository.getSumOfImpressions()
                    .onEach {
                        logRevenue("======")
                        logRevenue("sum -> ${it.value}")
                    }
                    // Every sum is mapped to Skip, so no revenue event is tracked
                    .map { AdImpressionRevenueTrackType.Skip }
                    .onEach { logRevenue("ad impression revenue track type -> $it") }
                    .collect { trackType ->
                        logRevenue("======")

                        // Skip is the only case handled, so every sum ends here without sending a
                        // revenue event.
                        when (trackType) {
                            AdImpressionRevenueTrackType.Skip -> Unit
                        }
                    }
            }
        }
    }

    private suspend fun toTrackType(
        type: AdImpressionRevenueTrackType,
        function: suspend () -> Boolean,
    ): AdImpressionRevenueTrackType {
        val isTypeSent = function()
        logRevenue("is sent track type $type -> $isTypeSent")

        return if (isTypeSent) AdImpressionRevenueTrackType.Skip else type
    }

    private fun inRange(value: Double, minIn: Double, maxEx: Double): Boolean {
        return value >= minIn && value < maxEx
    }

    private fun logRevenue(text: String) {
        LoggerHolder.tag("AD_IMPRESSION_REVENUE:")
        Logger2.flush()
    }
}
