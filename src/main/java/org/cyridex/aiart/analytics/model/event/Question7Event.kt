/*
 * Reports the improvement answer as poll2_step6_improve with AMPLITUDE as Event's tracker
 * argument. Improve and source are always stored, and the free text only when one is supplied.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class Question7Event(improve: String, text: String?, source: String) :
    Event("poll2_step6_improve", ITrackerEvent.Tracker.AMPLITUDE) {
    init {
        params[ARG_IMPROVE] = improve
        // With text null, params holds only improve and source, and the text key is absent rather
        // than set to null.
        if (text != null) {
            params[ARG_TEXT] = text
        }
        params[ARG_SOURCE] = source
    }

    companion object {
        private const val ARG_IMPROVE = "improve"
        private const val ARG_TEXT = "text"
        private const val ARG_SOURCE = "source"
    }
}
