/*
 * Wraps an upstream flow so that collecting it sends every value through
 * AdsInterstitialFilterCollector, which passes on only launch states.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdsInterstitialFilterFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(
            AdsInterstitialFilterCollector(collector)
        )
    }

}
