/*
 * Maps each view info to exactly one view state and passes it straight downstream, with no
 * filtering or buffering.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.FlowCollector
import ads.Empty
import ads.Present
import ads.ViewedInfo
import ads.AdViewedState
import ads.NotViewedState
import ads.ViewedState

internal class SpecialMapFlowCollector(
    private val collector: FlowCollector<AdViewedState>,
) : FlowCollector<ViewedInfo> {
    override suspend fun emit(value: ViewedInfo) {
        // Empty becomes the not-viewed state, and a Present carrying a time becomes a viewed state
        // with that same time.
        val state = when (value) {
            Empty -> NotViewedState
            is Present -> ViewedState(value.time)
        }

        collector.emit(state)
    }
}
