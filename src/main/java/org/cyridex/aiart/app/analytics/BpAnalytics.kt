/*
 * Fans events out to the injected trackers while reporting the Amplitude identity for itself.
 */
package org.cyridex.aiart.app.analytics

import org.cyridex.aiart.app.analytics.model.Event

/**
 * Hands each event to every tracker the event names. A tracker's specific processors take the
 * events they can handle in place of the tracker's plain trackEvent. Qonversion takes no events;
 * it is held so that it is created together with the trackers.
 */
internal class BpAnalytics(
    private val trackers: List<IEventTracker>,
    private val otherAnalytics: List<IQonversionAnalytics>,
) : IEventTracker {

    override val tracker: IEventTracker.Tracker
        get() = IEventTracker.Tracker.AMPLITUDE

    override fun trackEvent(event: Event) {
        // Trackers the event does not list get nothing. An event built with the default list, for
        // example, reaches only the Amplitude trackers.
        trackers
            .filter { event.isEventTrackerSupport(it.tracker) }
            .forEach { eventTracker ->
                val processor = eventTracker.specificEventProcessors.firstOrNull { it.canHandle(event) }
                if (processor != null) {
                    processor.trackEvent(event)
                } else {
                    eventTracker.trackEvent(event)
                }
            }
    }
}
