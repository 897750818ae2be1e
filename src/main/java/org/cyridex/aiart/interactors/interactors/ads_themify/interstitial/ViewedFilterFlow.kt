/*
 * Narrows a flow of view states to only viewed states by filtering through a fresh collector on
 * each collection.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ads.AdViewedState
import ads.ViewedState

internal class ViewedFilterFlow(
    private val flow: Flow<AdViewedState>,
) : Flow<ViewedState> {
    override suspend fun collect(collector: FlowCollector<ViewedState>) {
        flow.collect(ViewedFilterFlowCollector(collector))
    }
}
