package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.FlowCollector
import ads.UnixTimeMs

class AdsInterstitialMapCollector(
    private val downstream: FlowCollector<AdsInterstitial.WatchState>,
    private val impl: AdsInterstitialImpl
) : FlowCollector<UnixTimeMs> {

    // Turns each value into a launch or a skip, depending on the throttling check.
    override suspend fun emit(value: UnixTimeMs) {
        // Every time mark yields exactly one emission, so downstream sees skips too. Filtering
        // them out is left to a later stage.
        downstream.emit(
            if (impl.canStartAdConsideringThrottlingTime(value)) {
                // A passed throttling check always produces a launch of watch type.
                AdsInterstitial.WatchState.Launch(AdsInterstitial.WatchType.Watch)
            } else {
                AdsInterstitial.WatchState.Skip
            }
        )
    }

}
