package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.FlowCollector
import viewedinfo.Empty
import viewedinfo.Present
import viewedinfo.ViewedInfo
import viewedstate.AdViewedState
import viewedstate.NotViewedState
import viewedstate.ViewedState

internal class SpecialMapFlowCollector(
    private val collector: FlowCollector<AdViewedState>,
) : FlowCollector<ViewedInfo> {
    /**
     * Empty becomes NotViewedState and Present becomes ViewedState with its time. The when has no
     * else, so a new ViewedInfo subtype must be added here.
     */
    override suspend fun emit(value: ViewedInfo) {
        val state = when (value) {
            Empty -> NotViewedState
            is Present -> ViewedState(value.time)
        }

        collector.emit(state)
    }
}
