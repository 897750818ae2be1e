/*
 * Wraps a flow of UnixTimeMs timestamps; collecting it maps each one through
 * AdsInterstitialMapCollector to Launch(Watch) or Skip, using impl's throttling check.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ads.UnixTimeMs

class AdsInterstitialMapFlow(
    private val upstream: Flow<UnixTimeMs>,
    private val impl: AdsInterstitialImpl
) : Flow<AdsInterstitial.WatchState> {

    override suspend fun collect(collector: FlowCollector<AdsInterstitial.WatchState>) {
        upstream.collect(
            AdsInterstitialMapCollector(collector, impl)
        )
    }

}
