/*
 * Records an image file on disk with its path, origin, MIME type, location and optional crop. The
 * two factories build it from a File, leaving id at 0 and crop unset.
 */
package org.cyridex.aiart.models

import java.io.File

data class ImageSourceFile(
    val id: Long = 0L,
    val name: String,
    val filePath: String,
    val sourceType: SourceType,
    val mimeType: String,
    val location: Location = Location.NotAvailable,
    val cropRegion: CropRegion? = null
) {
    companion object {
        /**
         * Camera captures are always tagged image/jpeg without inspecting the file.
         */
        fun createByCamera(file: File, location: Location): ImageSourceFile {
            return ImageSourceFile(
                name = file.name,
                filePath = file.absolutePath,
                sourceType = SourceType.CAMERA,
                mimeType = "image/jpeg",
                location = location
            )
        }

        /**
         * Gallery picks take the MIME type from the caller instead.
         */
        fun createByGallery(file: File, location: Location, mimeType: String): ImageSourceFile {
            return ImageSourceFile(
                name = file.name,
                filePath = file.absolutePath,
                sourceType = SourceType.GALLERY,
                mimeType = mimeType,
                location = location
            )
        }
    }
}
