/*
 * Holds the Android permission names the app asks for, choosing the image-read permission and
 * gating notification requests by the running API level.
 */
package org.cyridex.aiart.presentation.core.utils

import android.Manifest
import android.os.Build

object AppPermissions {

    const val CAMERA = Manifest.permission.CAMERA

    /**
     * Evaluated once, when the object is first used: Android 13 (TIRAMISU) and later get
     * READ_MEDIA_IMAGES, and older versions get READ_EXTERNAL_STORAGE.
     */
    val READ_IMAGES =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13, so callers check this
     * before requesting NOTIFICATION.
     */
    fun isAvailableRequestNotificationPermissions(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    const val NOTIFICATION = Manifest.permission.POST_NOTIFICATIONS

    const val LOCATION_COARSE = Manifest.permission.ACCESS_COARSE_LOCATION

    const val LOCATION_ACCESS_FINE = Manifest.permission.ACCESS_FINE_LOCATION

    val LOCATION = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
}
