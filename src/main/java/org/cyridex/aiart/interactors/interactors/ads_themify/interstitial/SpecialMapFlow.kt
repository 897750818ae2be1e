/*
 * Turns a flow of view info into view states, and each collection of this flow collects the source
 * through a new mapping collector.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ads.ViewedInfo
import ads.AdViewedState

internal class SpecialMapFlow(
    private val flow: Flow<ViewedInfo>,
) : Flow<AdViewedState> {
    override suspend fun collect(collector: FlowCollector<AdViewedState>) {
        flow.collect(SpecialMapFlowCollector(collector))
    }
}
