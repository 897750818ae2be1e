package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.FlowCollector

/** Stores every collected launch as the current watch state of [owner]. */
internal class WatchStateSink(
    private val owner: AdsInterstitialImpl,
) : FlowCollector<AdsInterstitial.WatchState.Launch> {
    /**
     * Each launch overwrites the previous state, so only the latest is kept.
     */
    override suspend fun emit(launch: AdsInterstitial.WatchState.Launch) {
        owner._watchState.value = launch
    }
}
