/*
 * Converts a flow of interstitial ads manager states into watch launches, emitting exactly one
 * launch for each upstream state. The mapping is many-to-one: Requested and Loading both become
 * Loading, Showing and Watching both become Watch, and any Skipped or Closed becomes Skip. Nothing
 * is filtered or deduplicated, so repeated upstream states give repeated launches.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import ads.InterstitialAdsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each ads manager state to the matching watch launch. */
class LaunchMappedFlow(
    private val upstream: Flow<InterstitialAdsState>,
) : Flow<AdsInterstitial.WatchState.Launch> {
    override suspend fun collect(collector: FlowCollector<AdsInterstitial.WatchState.Launch>) {
        // The when has no else branch, so adding a new InterstitialAdsState stops this from
        // compiling until it is mapped here.
        upstream.collect { value: InterstitialAdsState ->
            val launch =
                when (value) {
                    InterstitialAdsState.Requested, InterstitialAdsState.Loading -> {
                        AdsInterstitial.WatchState.Launch(watchType = AdsInterstitial.WatchType.Loading)
                    }

                    InterstitialAdsState.Showing, InterstitialAdsState.Watching -> {
                        AdsInterstitial.WatchState.Launch(watchType = AdsInterstitial.WatchType.Watch)
                    }

                    InterstitialAdsState.Displayed -> {
                        AdsInterstitial.WatchState.Launch(watchType = AdsInterstitial.WatchType.Displayed)
                    }

                    InterstitialAdsState.Watched -> {
                        AdsInterstitial.WatchState.Launch(watchType = AdsInterstitial.WatchType.Watched)
                    }

                    is InterstitialAdsState.Skipped, InterstitialAdsState.Closed -> {
                        // Skipped is matched with is, so every Skipped instance lands here.
                        AdsInterstitial.WatchState.Launch(watchType = AdsInterstitial.WatchType.Skip)
                    }
                }
            collector.emit(launch)
        }
    }
}
