/*
 * Removes objects from a local image, guided by a mask bitmap and shapes. It also sets up a
 * selected image and records a finish event, and both image calls return a Result.
 */
package org.cyridex.aiart.interactors.interactors

import android.graphics.Bitmap
import org.cyridex.aiart.models.ImageBitmap
import org.cyridex.aiart.models.ImageEditorShape
import org.cyridex.aiart.models.ImageSource

interface IImageRemoveObjectsScreenInteractor {
    suspend fun doRemoveObjects(
        image: ImageSource.Local,
        bitmapMask: Bitmap,
        shapes: List<ImageEditorShape>
    ): Result<ImageSource.Local>

    suspend fun doInitSelectedImage(image: ImageSource.Local): Result<ImageSource.Local>

    suspend fun doTrackRemoveObjectsFinalizedEvent()

    /**
     * Base failure type with a default message; each subclass passes its own fixed text, so
     * callers can match on the type to tell the two failures apart.
     */
    open class UnknownException(val text: String? = "UnknownException") : Exception(text)
    class NotSaveMaskException : UnknownException("not save mask bitmap")
    class NotFoundOriginalBitmapException : UnknownException("not found original bitmap")
}
