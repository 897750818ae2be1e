/*
 * Reports the poll's gender answer as poll2_step1.5_gender, which by name sits between steps one
 * and two, with AMPLITUDE passed to Event as the tracker argument. Gender and source always go
 * into params.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class Question2Event(
    gender: String,
    source: String,
) : Event("poll2_step1.5_gender", ITrackerEvent.Tracker.AMPLITUDE) {

    init {
        params[ARG_GENDER] = gender
        params[ARG_SOURCE] = source
    }

    companion object {
        private const val ARG_GENDER = "gender"
        private const val ARG_SOURCE = "source"
    }
}
