/*
 * Forwards to the wrapped collector only values that are AdsInterstitial.WatchState.Launch,
 * suspending on each emit; AdsInterstitialFilterFlow puts it between an upstream flow and its
 * collector.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.FlowCollector

class AdsInterstitialFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    // Only launch states are passed on; everything else is dropped.
    override suspend fun emit(value: T) {
        when (value) {
            is AdsInterstitial.WatchState.Launch -> {
                downstream.emit(value)
            }
            is AdsInterstitial.WatchState.Skip -> {
            }
        }
    }

}
