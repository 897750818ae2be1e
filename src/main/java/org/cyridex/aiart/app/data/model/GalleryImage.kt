package org.cyridex.aiart.app.data.model

import android.net.Uri

/**
 * An image of the device gallery; size is in bytes, width and height in pixels.
 */
data class GalleryImage(
    val uri: Uri,
    val size: Long = 0L,
    val width: Int,
    val height: Int,
)
