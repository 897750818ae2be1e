/*
 * Pipes the loader's revenue events into the manager's stateEvents flow.
 */
package app.ads2

import app.ads.AdLoaderHolder
import app.ads.events.AdRevenueEvent
import kotlinx.coroutines.flow.filterIsInstance

class AdCollectJob(
    private val adLoader: AdLoaderHolder,
    private val manager: NativeAdManager,
) {
    suspend fun run() {
        // Filtering to AdRevenueEvent first keeps the kind 0 collector's cast from throwing on
        // other types, and collect suspends run until the flow ends or the calling coroutine is
        // cancelled.
        adLoader.adRevenue.getAdEvents()
            .filterIsInstance<AdRevenueEvent>()
            .collect(AdEventCollector(manager, 0))
    }
}
