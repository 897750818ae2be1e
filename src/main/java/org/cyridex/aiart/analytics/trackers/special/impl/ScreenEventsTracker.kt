/*
 * Reports a screen view as a ScreenEvent built from a ScreenName, using the enum constant's name
 * as name and its value property as clazz.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.ScreenEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IScreenEventsTracker

internal class ScreenEventsTracker(
    private val tracker: ITrackerEvent,
) : IScreenEventsTracker {

    override fun trackScreenName(screenName: IScreenEventsTracker.ScreenName) {
        tracker.trackEvent(
            ScreenEvent(
                name = screenName.name,
                clazz = screenName.value,
            )
        )
    }
}
