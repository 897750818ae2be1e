/*
 * Permission-result analytics hooks for media, camera and location, each reporting whether access
 * was granted.
 */
package org.cyridex.aiart.app.analytics.trackers

interface IPermissionEventsTracker {
    fun trackEventPermissionMedia(granted: Boolean)
    fun trackEventPermissionCamera(granted: Boolean)
    fun trackEventPermissionLocation(granted: Boolean)
}
