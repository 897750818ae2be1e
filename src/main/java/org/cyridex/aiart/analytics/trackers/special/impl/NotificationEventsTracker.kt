/*
 * Reports notification permission outcomes and opens after a local notification to the injected
 * ITrackerEvent. The permission method turns both enums from the tracker interface into fixed
 * lowercase strings through private toData extensions. It then wraps those strings in the event
 * model class that shares the enum's simple name. The open event carries no data.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.NotificationOpenAfterLocal
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.INotificationEventsTracker

internal class NotificationEventsTracker(
    private val tracker: ITrackerEvent,
) : INotificationEventsTracker {

    override fun trackNotificationPermissionResult(
        screen: INotificationEventsTracker.NotificationScreenAnalytics,
        result: INotificationEventsTracker.NotificationPermissionResult,
    ) {
        // Fully qualified: the simple name clashes with the tracker interface's nested enum
        tracker.trackEvent(
            org.cyridex.aiart.analytics.model.event.NotificationPermissionResult(
                screen = screen.toData(),
                result = result.toData(),
            )
        )
    }

    override fun trackNotificationOpenAfterLocal() {
        tracker.trackEvent(NotificationOpenAfterLocal)
    }

    /**
     * An exhaustive when, so a new result constant must get a string here before the code
     * compiles. NOT_ALLOWED is sent as "not allowed", with a space rather than an underscore.
     */
    private fun INotificationEventsTracker.NotificationPermissionResult.toData(): String {
        return when (this) {
            INotificationEventsTracker.NotificationPermissionResult.ALLOWED -> {
                "allowed"
            }

            INotificationEventsTracker.NotificationPermissionResult.NOT_ALLOWED -> {
                "not allowed"
            }
        }
    }

    /**
     * Screen codes are the lowercase enum names, so SETTINGS becomes "settings"; the string is
     * reported as-is in the event's screen field.
     */
    private fun INotificationEventsTracker.NotificationScreenAnalytics.toData(): String {
        return when (this) {
            INotificationEventsTracker.NotificationScreenAnalytics.MAIN -> {
                "main"
            }

            INotificationEventsTracker.NotificationScreenAnalytics.AVATARS -> {
                "avatars"
            }

            INotificationEventsTracker.NotificationScreenAnalytics.VIDEOS -> {
                "videos"
            }

            INotificationEventsTracker.NotificationScreenAnalytics.SETTINGS -> {
                "settings"
            }
        }
    }
}
