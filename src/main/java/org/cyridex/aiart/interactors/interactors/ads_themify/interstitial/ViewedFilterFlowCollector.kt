/*
 * Passes only viewed states downstream, already typed as such, and silently drops not-viewed and
 * any other states.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.FlowCollector
import ads.AdViewedState
import ads.ViewedState

internal class ViewedFilterFlowCollector(
    private val collector: FlowCollector<ViewedState>,
) : FlowCollector<AdViewedState> {
    override suspend fun emit(value: AdViewedState) {
        if (value is ViewedState) {
            collector.emit(value)
        }
    }
}
