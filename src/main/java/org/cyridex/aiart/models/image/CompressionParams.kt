/*
 * Pairs each output image encoding with its Bitmap compress format and its MIME media type.
 */
package org.cyridex.aiart.models.image

import android.graphics.Bitmap
import android.os.Build

enum class CompressionParams(val compressFormat: Bitmap.CompressFormat, val mediaType: String) {
    WEBP(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bitmap.CompressFormat.WEBP_LOSSY
        } else {
            @Suppress("DEPRECATION")
            Bitmap.CompressFormat.WEBP
        },
        "image/webp",
    ),
    JPEG(Bitmap.CompressFormat.JPEG, "image/jpeg"),
    PNG(Bitmap.CompressFormat.PNG, "image/png")
}
