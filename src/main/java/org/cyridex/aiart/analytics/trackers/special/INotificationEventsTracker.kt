/*
 * Notification events: the result of a permission request on a given screen, and an open after a
 * local notification.
 */
package org.cyridex.aiart.analytics.trackers.special

interface INotificationEventsTracker {

    /**
     * screen names where the permission was requested.
     */
    fun trackNotificationPermissionResult(screen: NotificationScreenAnalytics, result: NotificationPermissionResult)

    fun trackNotificationOpenAfterLocal()

    enum class NotificationPermissionResult {
        ALLOWED,
        NOT_ALLOWED,
    }

    enum class NotificationScreenAnalytics {
        MAIN,
        AVATARS,
        VIDEOS,
        SETTINGS,
    }
}
