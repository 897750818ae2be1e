/*
 * Filters a flow of app states so that only DESTROYED values reach the collector, and every other
 * value is dropped.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.AppState

/** Passes on only the [AppState.DESTROYED] values of [upstream]. */
class DestroyedAppStateFlow(
    private val upstream: Flow<AppState>,
) : Flow<AppState> {
    override suspend fun collect(collector: FlowCollector<AppState>) {
        // Each collect call starts a new collection of upstream.
        upstream.collect { value: AppState ->
            if (value == AppState.DESTROYED) {
                collector.emit(value)
            }
        }
    }
}
