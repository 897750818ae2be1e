/*
 * Context helpers that resolve a theme attribute to its raw data value and check runtime
 * permissions. Every permission check goes through havePermission, which compares ContextCompat's
 * result with PERMISSION_GRANTED.
 */
package org.cyridex.aiart.app.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.TypedValue
import androidx.core.content.ContextCompat
import org.cyridex.aiart.presentation.core.utils.AppPermissions

fun Context.getColorFromTheme(attr: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows references, so data holds the final resolved value rather than a
    // reference id.
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

fun Context.haveAnyLocationPermission(): Boolean {
    // Both checks always run, and a grant of either coarse or fine location is enough for a true
    // result.
    val haveCoarseLocationPermission = havePermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    val haveFineLocationPermission = havePermission(Manifest.permission.ACCESS_FINE_LOCATION)

    logi()
    return haveCoarseLocationPermission || haveFineLocationPermission
}

fun Context.haveCameraPermission(): Boolean {
    return havePermission(Manifest.permission.CAMERA)
}

fun Context.haveMediaPermission(): Boolean {
    return havePermission(AppPermissions.READ_IMAGES)
}

fun Context.havePermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}
