/*
 * Reports the usage answer as poll2_step4_usage with AMPLITUDE as Event's tracker argument. Usage
 * and source are always stored, while the free text is optional.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class Question5Event(usage: String, text: String?, source: String) :
    Event("poll2_step4_usage", ITrackerEvent.Tracker.AMPLITUDE) {
    init {
        params[ARG_USAGE] = usage
        // A null text leaves the text key out of params rather than storing null, but an empty
        // string is still stored.
        if (text != null) {
            params[ARG_TEXT] = text
        }
        params[ARG_SOURCE] = source
    }

    companion object {
        private const val ARG_USAGE = "usage"
        private const val ARG_TEXT = "text"
        private const val ARG_SOURCE = "source"
    }
}
