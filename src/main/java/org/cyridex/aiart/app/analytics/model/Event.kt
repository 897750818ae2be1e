/*
 * Base class for analytics events: a name, a mutable params map that subclasses fill in their init
 * blocks, and the set of trackers allowed to receive the event.
 */
package org.cyridex.aiart.app.analytics.model

import org.cyridex.aiart.app.analytics.IEventTracker.Tracker

/**
 * Analytics event: a name plus params, sent only to the trackers it lists (Amplitude when none
 * are given).
 */
open class Event(
    val name: String,
    vararg supportedTrackers: Tracker = arrayOf(Tracker.AMPLITUDE),
) {

    private val supportedTrackersSet = supportedTrackers.toSet()

    val params: MutableMap<String, Any> = mutableMapOf()

    fun isEventTrackerSupport(eventTracker: Tracker): Boolean {
        return eventTracker in supportedTrackersSet
    }
}
