package org.cyridex.aiart.presentation.core.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.provider.MediaStore

import h.j_2

import i.g_2
import i.l_2

class CustomPickVisualMedia : l_2() {

    override fun createIntent(context: Context, input: j_2): Intent {
        val relativeIntent =
            if (g_2.f()) {
                Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                    type = g_2.c(input.a)
                }
            } else if (g_2.e(context)) {
                // Use the system fallback picker activity
                val resolveInfo: ResolveInfo? = g_2.b(context)
                // The availability check above implies a resolvable activity, so a null here fails
                // fast instead of building an unusable intent.
                checkNotNull(resolveInfo)
                with(resolveInfo) {
                    Intent("androidx.activity.result.contract.action.PICK_IMAGES").apply {
                        // An explicit component targets exactly the resolved picker rather than
                        // any handler of the action.
                        setClassName(activityInfo.applicationInfo.packageName, activityInfo.name)
                        type = g_2.c(input.a)
                    }
                }
            } else if (g_2.d(context)) {
                // Use the Google Play services picker activity
                val resolveInfo: ResolveInfo? = g_2.a(context)
                checkNotNull(resolveInfo)
                with(resolveInfo) {
                    Intent("com.google.android.gms.provider.action.PICK_IMAGES").apply {
                        setClassName(activityInfo.applicationInfo.packageName, activityInfo.name)
                        type = g_2.c(input.a)
                    }
                }
            } else {
                // Last resort when no photo picker exists, using the document UI instead.
                Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = g_2.c(input.a)

                    // Without a specific type, accept any type limited to images and videos
                    if (type == null) {
                        type = "*/*"
                        putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                    }
                }
            }

        // Wrapped in a chooser as in the multiple-item picker, so the user always sees a selection
        // dialog.
        return Intent.createChooser(relativeIntent, null)
    }
}
