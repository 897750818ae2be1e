/*
 * Models an image as either a local path with an optional crop region, or a remote URL path.
 */
package org.cyridex.aiart.app.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ImageSource : Parcelable {
    @Parcelize
    data class Local(
        val localPath: String,
        val cropRegion: CropRegion? = null,
    ) : ImageSource() {
        /**
         * Copies the path and crop region from an ImageSourceFile.
         */
        constructor(image: ImageSourceFile) : this(
            localPath = image.filePath,
            cropRegion = image.cropRegion,
        )
    }

    @Parcelize
    data class Remote(val urlPath: String) : ImageSource()
}
