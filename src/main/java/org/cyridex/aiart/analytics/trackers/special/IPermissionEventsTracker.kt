/*
 * Reports the user's answer to the camera, location and media permission requests as granted or
 * not.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IPermissionEventsTracker {

    fun trackEventPermissionCamera(granted: Boolean)

    fun trackEventPermissionLocation(granted: Boolean)

    fun trackEventPermissionMedia(granted: Boolean)
}
