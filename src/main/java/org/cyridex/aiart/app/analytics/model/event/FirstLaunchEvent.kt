/*
 * Reports the first launch with the Amplitude and AppsFlyer trackers, tagged with whether the ad
 * ID is enabled.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.model.Event

class FirstLaunchEvent(isAdIdEnabled: Boolean) : Event(
    "event_first_launch",
    IEventTracker.Tracker.AMPLITUDE,
    IEventTracker.Tracker.APPSFLYER,
) {
    init {
        // true gives idfaOn and false gives idfaOff.
        params["tracking"] = if (isAdIdEnabled) "idfaOn" else "idfaOff"
    }
}
