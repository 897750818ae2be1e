/*
 * Reports that the poll's ask dialog was shown, as poll2_shown with AMPLITUDE passed to Event, and
 * stores its source as the only parameter.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class QuestionnaireAskDialogShown(source: String) : Event("poll2_shown", ITrackerEvent.Tracker.AMPLITUDE) {
    init {
        params[ARG_SOURCE] = source
    }

    companion object {
        private const val ARG_SOURCE = "source"
    }
}
