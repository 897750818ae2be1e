/*
 * Reports permission results for camera, location and media as one PermissionsEvent type. The
 * three public methods differ only in the private Permissions constant they pass to
 * buildPermissionEvent. That helper turns the constant and the boolean into the string pair that
 * the injected IEventTracker receives.
 */
package org.cyridex.aiart.app.analytics.trackers

import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.model.event.PermissionsEvent

internal class PermissionEventsTracker(
    private val tracker: IEventTracker,
) : IPermissionEventsTracker {

    /**
     * Internal key for the permission; it stays private so callers pick it by method rather than
     * by value.
     */
    private enum class Permissions {
        CAMERA,
        LOCATION,
        MEDIA,
    }

    /**
     * Because the when is exhaustive over Permissions, adding a constant fails to compile until it
     * gets a string. For example, trackEventPermissionMedia(false) yields type "gallery" and
     * granted "disable".
     */
    private fun buildPermissionEvent(
        permission: Permissions,
        enable: Boolean,
    ) = PermissionsEvent(
        type = when (permission) {
            Permissions.CAMERA -> PERM_CAMERA
            Permissions.LOCATION -> PERM_LOCATION
            Permissions.MEDIA -> PERM_GALLERY
        },
        granted = if (enable) ENABLE else DISABLE
    )

    override fun trackEventPermissionCamera(enable: Boolean) {
        tracker.trackEvent(
            event = buildPermissionEvent(
                permission = Permissions.CAMERA,
                enable = enable
            )
        )
    }

    override fun trackEventPermissionLocation(enable: Boolean) {
        tracker.trackEvent(
            event = buildPermissionEvent(
                permission = Permissions.LOCATION,
                enable = enable
            )
        )
    }

    override fun trackEventPermissionMedia(enable: Boolean) {
        tracker.trackEvent(
            event = buildPermissionEvent(
                permission = Permissions.MEDIA,
                enable = enable
            )
        )
    }

    /**
     * These strings are the exact values placed in the event, so renaming one changes the reported
     * data.
     */
    companion object {
        private const val PERM_CAMERA = "camera"
        private const val PERM_LOCATION = "location"
        private const val PERM_GALLERY = "gallery"

        private const val ENABLE = "enable"
        private const val DISABLE = "disable"
    }
}
