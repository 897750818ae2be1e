/*
 * Reports the understanding answer as poll2_step3_understand with AMPLITUDE as Event's tracker
 * argument. The understand and source values are both stored as given under keys of the same
 * names.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class Question4Event(
    understand: String,
    source: String,
) : Event("poll2_step3_understand", ITrackerEvent.Tracker.AMPLITUDE) {

    init {
        params[ARG_UNDERSTAND] = understand
        params[ARG_SOURCE] = source
    }

    companion object {
        private const val ARG_UNDERSTAND = "understand"
        private const val ARG_SOURCE = "source"
    }
}
