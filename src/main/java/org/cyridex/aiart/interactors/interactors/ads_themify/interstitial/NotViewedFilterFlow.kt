/*
 * Wraps an upstream flow of ad view states so that each collection runs it through a collector
 * that drops not-viewed states.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ads.AdViewedState

internal class NotViewedFilterFlow(
    private val flow: Flow<AdViewedState>,
) : Flow<AdViewedState> {
    override suspend fun collect(collector: FlowCollector<AdViewedState>) {
        flow.collect(NotViewedFilterFlowCollector(collector))
    }
}
