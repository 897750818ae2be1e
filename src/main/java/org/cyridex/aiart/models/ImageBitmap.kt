/*
 * Wraps an Android Bitmap so that closing it, for example at the end of a use block, recycles the
 * bitmap.
 */
package org.cyridex.aiart.models

import android.graphics.Bitmap
import java.io.Closeable

data class ImageBitmap(
    val bitmap: Bitmap,
) : Closeable {
    override fun close() {
        bitmap.recycle()
    }
}
