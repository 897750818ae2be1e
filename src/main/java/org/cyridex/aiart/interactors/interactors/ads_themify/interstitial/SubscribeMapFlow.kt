/*
 * Maps view info to view states lazily: nothing runs until collected, and each collection wraps
 * the downstream in its own mapping collector.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ads.ViewedInfo
import ads.AdViewedState

internal class SubscribeMapFlow(
    private val flow: Flow<ViewedInfo>,
) : Flow<AdViewedState> {
    override suspend fun collect(collector: FlowCollector<AdViewedState>) {
        flow.collect(SubscribeMapFlowCollector(collector))
    }
}
