/*
 * Builds the "event_first_launch" event, restricted to the AMPLITUDE and APPSFLYER trackers listed
 * in its trackers array. The boolean ad-id flag is stored under "tracking" as "idfaOn" when true
 * and "idfaOff" when false.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class FirstLaunchEvent(isAdIdEnabled: Boolean) : Event(
    name = EVENT_NAME,
    trackers = arrayOf(
        ITrackerEvent.Tracker.AMPLITUDE,
        ITrackerEvent.Tracker.APPSFLYER,
    ),
) {

    companion object {
        private const val EVENT_NAME = "event_first_launch"
        private const val PARAM_TRACKING_ENABLE = "idfaOn"
        private const val PARAM_TRACKING_DISABLE = "idfaOff"
        private const val ARG_TRACKING = "tracking"
    }

    init {
        params[ARG_TRACKING] = if (isAdIdEnabled) PARAM_TRACKING_ENABLE else PARAM_TRACKING_DISABLE
    }

}
