/*
 * Forwards each screen change to the injected IEventTracker as a ScreenEvent and keeps no state of
 * its own.
 */
package org.cyridex.aiart.app.analytics.trackers

import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.model.event.ScreenEvent
import org.cyridex.aiart.app.navigation.ScreenName

internal class ScreenEventsTracker(
    private val tracker: IEventTracker
) : IScreenEventsTracker {

    override fun trackScreenName(screenName: ScreenName) {
        // The screen's name property goes in the event name, and its value property goes in clazz.
        tracker.trackEvent(
            event = ScreenEvent(
                name = screenName.name,
                clazz = screenName.value
            )
        )
    }
}
