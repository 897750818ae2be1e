/*
 * Analytics event holding a name, a mutable parameter map, and the set of trackers it may be sent
 * to.
 */
package org.cyridex.aiart.analytics.model

import org.cyridex.aiart.analytics.trackers.ITrackerEvent.Tracker

open class Event(
    val name: String,
    vararg trackers: Tracker = arrayOf(Tracker.AMPLITUDE),
) {

    private val supportedTrackersSet = trackers.toSet()

    /**
     * Created in the Event constructor, before any subclass init block runs, so subclasses can
     * fill it.
     */
    val params: MutableMap<String, Any> = mutableMapOf()

    /**
     * Uses set membership, so duplicate trackers passed to the constructor make no difference.
     */
    fun isEventTrackerSupport(eventTracker: Tracker): Boolean {
        return eventTracker in supportedTrackersSet
    }
}
