/*
 * Forwards each upstream state to the downstream collector unless it is the not-viewed state,
 * which is dropped, while the remaining states keep their order.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.FlowCollector
import ads.AdViewedState
import ads.NotViewedState

internal class NotViewedFilterFlowCollector(
    private val collector: FlowCollector<AdViewedState>,
) : FlowCollector<AdViewedState> {
    override suspend fun emit(value: AdViewedState) {
        if (value !is NotViewedState) {
            collector.emit(value)
        }
    }
}
