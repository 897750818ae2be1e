/*
 * Reports whether camera use is denied to this app on Android 12 and later. It checks that the
 * device supports a camera privacy toggle, then notes the camera app-op for the app's own uid. An
 * error while mapping the permission means not blocked, while an error while noting the op counts
 * as blocked.
 */
package org.cyridex.aiart.app.view.util

import android.Manifest
import android.annotation.TargetApi
import android.app.AppOpsManager
import android.content.Context
import android.hardware.SensorPrivacyManager
import android.os.Build
import android.os.Process
import androidx.core.app.AppOpsManagerCompat
import androidx.core.os.BuildCompat
import logging.AppLog

@TargetApi(Build.VERSION_CODES.S)
object SensorPrivacyCheck {
    private fun checkIsPrivacyToggled(context: Context): Boolean {
        val manager = context.getSystemService(SensorPrivacyManager::class.java)
        if (manager.supportsSensorToggle(SensorPrivacyManager.Sensors.CAMERA)) {
            // A failure to map the permission is logged and reported as not blocked.
            val permission = runCatching { getAppOpFromCameraPermission() }.getOrElse { error ->
                                AppLog.e(error)
                                return false }

            if (permission != null) {
                // A failing check is treated as blocked
                val result = runCatching {
                    @Suppress("DEPRECATION")
                    AppOpsManagerCompat.noteOpNoThrow(
                        context,
                        permission,
                        Process.myUid(),
                        context.packageName
                    )
                }.getOrDefault(AppOpsManager.MODE_IGNORED)
                // Any mode other than allowed, including ignored, errored or default, counts as
                // blocked.
                return result != AppOpsManager.MODE_ALLOWED
            }
            return false
        }
        return false
    }

    private fun getAppOpFromCameraPermission(): String? =
        AppOpsManagerCompat.permissionToOp(Manifest.permission.CAMERA)?.takeIf(String::isNotEmpty)

    private val isAtLeastS: Boolean
        get() = BuildCompat.isAtLeastS() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /**
     * The version check runs first, so the API S calls in checkIsPrivacyToggled are never reached
     * on older devices, where the answer is false.
     */
    fun isCameraBlocked(context: Context): Boolean = isAtLeastS && checkIsPrivacyToggled(context)
}
