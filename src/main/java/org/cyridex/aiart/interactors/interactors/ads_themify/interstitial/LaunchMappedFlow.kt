package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import ads.InterstitialAdsState as AdsManagerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each ads manager state to the matching watch launch. */
class LaunchMappedFlow(
    private val upstream: Flow<AdsManagerState>,
) : Flow<AdsInterstitial.WatchState.Launch> {
    override suspend fun collect(collector: FlowCollector<AdsInterstitial.WatchState.Launch>) {
        upstream.collect { value: AdsManagerState ->
            val launch =
                when (value) {
                    // Requested and Loading both map to Loading, so a collector sees two equal
                    // launches in a row.
                    AdsManagerState.Requested, AdsManagerState.Loading -> {
                        AdsInterstitial.WatchState.Launch(watchType = AdsInterstitial.WatchType.Loading)
                    }

                    // Showing and Watching are both reported as Watch.
                    AdsManagerState.Showing, AdsManagerState.Watching -> {
                        AdsInterstitial.WatchState.Launch(watchType = AdsInterstitial.WatchType.Watch)
                    }

                    AdsManagerState.Displayed -> {
                        AdsInterstitial.WatchState.Launch(watchType = AdsInterstitial.WatchType.Displayed)
                    }

                    AdsManagerState.Watched -> {
                        AdsInterstitial.WatchState.Launch(watchType = AdsInterstitial.WatchType.Watched)
                    }

                    is AdsManagerState.Skipped, AdsManagerState.Closed -> {
                        AdsInterstitial.WatchState.Launch(watchType = AdsInterstitial.WatchType.Skip)
                    }
                }
            // Emits in upstream order and suspends until the collector has taken each launch.
            collector.emit(launch)
        }
    }
}
