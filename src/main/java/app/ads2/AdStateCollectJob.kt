/*
 * Feeds the loader's events into a kind 1 AdEventCollector, mapped onto adEvents.
 */
package app.ads2

import app.ads.AdLoaderHolder

class AdStateCollectJob(
    private val adLoader: AdLoaderHolder,
    private val manager: NativeAdManager,
) {
    suspend fun run() {
        adLoader.events.collect(AdEventCollector(manager, 1))
    }
}
