/*
 * Reports the email answer as poll2_step7_email with AMPLITUDE as Event's tracker argument,
 * storing the email string in params as given alongside source.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class Question8Event(email: String, source: String) : Event("poll2_step7_email", ITrackerEvent.Tracker.AMPLITUDE) {
    init {
        params[ARG_EMAIL] = email
        params[ARG_SOURCE] = source
    }

    companion object {
        private const val ARG_EMAIL = "email"
        private const val ARG_SOURCE = "source"
    }
}
