/*
 * Reports the age answer from the first poll step as the poll2_step1 event and passes AMPLITUDE to
 * Event's constructor as its tracker argument. Age and source are both stored as given.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class Question1Event(
    age: String,
    source: String,
) : Event("poll2_step1", ITrackerEvent.Tracker.AMPLITUDE) {

    init {
        params[ARG_AGE] = age
        params[ARG_SOURCE] = source
    }

    companion object {
        private const val ARG_AGE = "age"
        private const val ARG_SOURCE = "source"
    }
}
