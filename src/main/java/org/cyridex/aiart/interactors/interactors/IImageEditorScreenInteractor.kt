/*
 * Saves an edited bitmap and its mask, returning both as local image sources bundled with the
 * drawn shapes, or null instead of a result.
 */
package org.cyridex.aiart.interactors.interactors

import android.graphics.Bitmap
import org.cyridex.aiart.models.ImageEditorShape
import org.cyridex.aiart.models.ImageSource

interface IImageEditorScreenInteractor {

    suspend fun saveImageAndMask(
        image: Bitmap,
        mask: Bitmap,
        shapes: List<ImageEditorShape>
    ): IImageEditorScreenInteractor.SavedImages?

    data class SavedImages(
        val image: ImageSource.Local,
        val mask: ImageSource.Local,
        val shapes: List<ImageEditorShape>
    )
}
