/*
 * Converts each view info to one view state and emits it downstream, with the same mapping as the
 * special map collector.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.FlowCollector
import ads.Empty
import ads.Present
import ads.ViewedInfo
import ads.AdViewedState
import ads.NotViewedState
import ads.ViewedState

internal class SubscribeMapFlowCollector(
    private val collector: FlowCollector<AdViewedState>,
) : FlowCollector<ViewedInfo> {
    override suspend fun emit(value: ViewedInfo) {
        // Empty yields the not-viewed state and Present yields a viewed state that keeps its time,
        // so this step drops no value.
        val state = when (value) {
            Empty -> NotViewedState
            is Present -> ViewedState(value.time)
        }

        collector.emit(state)
    }
}
