/*
 * Sends each event to every provider whose tracker the event reports as supported, in list order.
 * Providers the event does not name receive nothing.
 */
package org.cyridex.aiart.analytics.trackers

import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.analytics.model.Event

/**
 * Hands each event to every analytics provider the event names among its trackers. The second
 * list holds providers that take no events (Qonversion); they are kept so that they are created
 * together with the event providers.
 */
internal class MainTrackerAnalytics(
    private val trackers: List<IAnalytics>,
    private val otherAnalytics: List<Any>,
) : ITrackerEvent {

    /**
     * The filter runs on each call, so an empty trackers list, or an event that supports none of
     * them, does nothing.
     */
    override fun trackEvent(event: Event) {
        trackers
            .filter { event.isEventTrackerSupport(it.tracker) }
            .forEach { it.trackEvent(event) }
    }
}
