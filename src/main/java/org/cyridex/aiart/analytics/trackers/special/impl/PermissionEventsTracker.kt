/*
 * Reports whether the user granted camera, location or media access. Each public method picks a
 * Permissions constant and delegates to buildPermissionEvent. That method turns the constant and
 * the Boolean into two strings and returns the PermissionsEvent, which is then passed to the
 * injected ITrackerEvent.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.PermissionsEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IPermissionEventsTracker

internal class PermissionEventsTracker(
    private val tracker: ITrackerEvent,
) : IPermissionEventsTracker {

    override fun trackEventPermissionCamera(granted: Boolean) {
        tracker.trackEvent(buildPermissionEvent(Permissions.CAMERA, granted))
    }

    override fun trackEventPermissionLocation(granted: Boolean) {
        tracker.trackEvent(buildPermissionEvent(Permissions.LOCATION, granted))
    }

    override fun trackEventPermissionMedia(granted: Boolean) {
        tracker.trackEvent(buildPermissionEvent(Permissions.MEDIA, granted))
    }

    /**
     * For example, trackEventPermissionMedia(false) arrives here with MEDIA and false and yields
     * type "gallery" and granted "disable"; media access is reported under the word gallery.
     */
    private fun buildPermissionEvent(
        permission: Permissions,
        granted: Boolean,
    ): PermissionsEvent {
        val permission = when (permission) {
            Permissions.CAMERA -> PERM_CAMERA
            Permissions.LOCATION -> PERM_LOCATION
            Permissions.MEDIA -> PERM_GALLERY
        }
        val resultStr = if (granted) ENABLE else DISABLE
        return PermissionsEvent(
            type = permission,
            granted = resultStr,
        )
    }

    /**
     * Selects which code buildPermissionEvent reports, so a new constant must also be mapped in
     * its exhaustive when before the code compiles.
     */
    enum class Permissions {
        CAMERA,
        LOCATION,
        MEDIA,
    }

    private companion object {
        private const val PERM_CAMERA = "camera"
        private const val PERM_LOCATION = "location"
        private const val PERM_GALLERY = "gallery"

        private const val ENABLE = "enable"
        private const val DISABLE = "disable"
    }
}
