/*
 * Builds the single-item visual media picker intent by trying, in order, the platform photo
 * picker, a system fallback picker activity, the Google Play services picker and finally a
 * document opener. It then wraps whichever intent was chosen in a system chooser. Private
 * top-level helpers find each picker through PackageManager and map the requested media type to a
 * MIME type string, which every branch sets on its intent.
 */
package org.cyridex.aiart.presentation.core.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.provider.MediaStore

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.ext.SdkExtensions
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts

class CustomPickVisualMedia : ActivityResultContracts.PickVisualMedia() {

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        val relativeIntent =
            if (isSystemPickerAvailable()) {
                Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                    type = getVisualMimeType(input.mediaType)
                }
            } else if (isSystemFallbackPickerAvailable(context)) {
                // Use the system fallback picker activity
                val resolveInfo: ResolveInfo? = getSystemFallbackPicker(context)
                // The availability check and this line each call resolveActivity, so checkNotNull
                // throws IllegalStateException if the second lookup returns null.
                checkNotNull(resolveInfo)
                with(resolveInfo) {
                    Intent("androidx.activity.result.contract.action.PICK_IMAGES").apply {
                        // setClassName targets the resolved activity explicitly, so the intent
                        // goes to that system package rather than to any app declaring the action.
                        setClassName(activityInfo.applicationInfo.packageName, activityInfo.name)
                        type = getVisualMimeType(input.mediaType)
                    }
                }
            } else if (isGmsPickerAvailable(context)) {
                // Use the Google Play services picker activity
                val resolveInfo: ResolveInfo? = getGmsPicker(context)
                checkNotNull(resolveInfo)
                with(resolveInfo) {
                    Intent("com.google.android.gms.provider.action.PICK_IMAGES").apply {
                        setClassName(activityInfo.applicationInfo.packageName, activityInfo.name)
                        type = getVisualMimeType(input.mediaType)
                    }
                }
            } else {
                // This is the last resort, the storage access framework document picker.
                Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = getVisualMimeType(input.mediaType)

                    // Without a specific type, accept any type limited to images and videos
                    if (type == null) {
                        type = "*/*"
                        putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                    }
                }
            }

        // Every branch ends here, so even the platform picker is launched through an untitled
        // chooser.
        return Intent.createChooser(relativeIntent, null)
    }
}

// The picker checks below are the same ones PickVisualMedia makes; the library keeps its own
// internal, so they are repeated here.
@SuppressLint("NewApi")
private fun isSystemPickerAvailable(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)

/**
 * MATCH_SYSTEM_ONLY restricts resolution to activities in system apps, so a third-party app
 * declaring the same action is not returned.
 */
private fun getSystemFallbackPicker(context: Context): ResolveInfo? =
    context.packageManager.resolveActivity(
        Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
        PackageManager.MATCH_SYSTEM_ONLY,
    )

private fun isSystemFallbackPickerAvailable(context: Context): Boolean =
    getSystemFallbackPicker(context) != null

/**
 * This adds MATCH_DEFAULT_ONLY, so only activities that accept the default category match,
 * together with the system-only restriction.
 */
@Suppress("DEPRECATION")
private fun getGmsPicker(context: Context): ResolveInfo? =
    context.packageManager.resolveActivity(
        Intent("com.google.android.gms.provider.action.PICK_IMAGES"),
        PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY,
    )

private fun isGmsPickerAvailable(context: Context): Boolean = getGmsPicker(context) != null

private fun getVisualMimeType(input: PickVisualMedia.VisualMediaType): String? =
    when (input) {
        is PickVisualMedia.ImageOnly -> "image/*"
        is PickVisualMedia.VideoOnly -> "video/*"
        is PickVisualMedia.SingleMimeType -> input.mimeType
        is PickVisualMedia.ImageAndVideo -> null
        else -> null
    }
