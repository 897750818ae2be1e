/*
 * Models an image as either a remote URL path or a local file, made parcelable so it can be put in
 * a Bundle or Intent.
 */
package org.cyridex.aiart.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ImageSource : Parcelable {
    @Parcelize
    data class Remote(
        val urlPath: String
    ) : ImageSource()

    @Parcelize
    data class Local(
        val localPath: String,
        val cropRegion: CropRegion? = null,
        val id: String? = null,
    ) : ImageSource() {
        /**
         * Builds from a stored file record, turning its numeric id into a string, so a default id
         * of 0 becomes "0".
         */
        constructor(image : ImageSourceFile) : this(
            localPath = image.filePath,
            cropRegion = image.cropRegion,
            id = image.id.toString()
        )
    }
}
