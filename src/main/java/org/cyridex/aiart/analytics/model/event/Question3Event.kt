/*
 * Reports the experience answer as poll2_step2_exp, passing AMPLITUDE to Event as the tracker
 * argument, and always stores exp and source under keys of the same names.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class Question3Event(exp: String, source: String) : Event("poll2_step2_exp", ITrackerEvent.Tracker.AMPLITUDE) {
    init {
        params[ARG_EXP] = exp
        params[ARG_SOURCE] = source
    }

    companion object {
        private const val ARG_EXP = "exp"
        private const val ARG_SOURCE = "source"
    }
}
