/*
 * Holds permission name constants for runtime requests; the image-read permission is chosen by the
 * device's API level when the object first loads.
 */
package org.cyridex.aiart.app.view.util

import android.Manifest
import android.os.Build

object AppPermissions
{
    // API 33 and up uses READ_MEDIA_IMAGES, 29 to 32 uses READ_EXTERNAL_STORAGE, and older
    // versions use WRITE_EXTERNAL_STORAGE.
    val READ_IMAGES: String = when
    {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
        {
            Manifest.permission.READ_MEDIA_IMAGES
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
        {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    const val CAMERA: String = Manifest.permission.CAMERA

    const val LOCATION_COARSE = Manifest.permission.ACCESS_COARSE_LOCATION

    const val LOCATION_ACCESS_FINE = Manifest.permission.ACCESS_FINE_LOCATION

    // Both location permissions together, for a single request.
    val LOCATION = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
}
