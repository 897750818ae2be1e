/*
 * Reports the ease answer as poll2_step5_ease, passing AMPLITUDE to Event's constructor, and
 * always stores ease and source under keys of the same names.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class Question6Event(ease: String, source: String) : Event("poll2_step5_ease", ITrackerEvent.Tracker.AMPLITUDE) {
    init {
        params[ARG_EASE] = ease
        params[ARG_SOURCE] = source
    }

    companion object {
        private const val ARG_EASE = "ease"
        private const val ARG_SOURCE = "source"
    }
}
