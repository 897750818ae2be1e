/*
 * Saves an edited image and its mask through the image repository, frees both bitmaps, and returns
 * their file paths as local image sources with the shape list unchanged, or null when either save
 * returns no file.
 */
package org.cyridex.aiart.interactors.interactors

import android.graphics.Bitmap
import java.io.File
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.models.ImageEditorShape
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.repositories.api.IImageRepository

internal class ImageEditorScreenInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val imageRepository: IImageRepository,
): IImageEditorScreenInteractor {
    override suspend fun saveImageAndMask(
        image: Bitmap,
        mask: Bitmap,
        shapes: List<ImageEditorShape>
    ): IImageEditorScreenInteractor.SavedImages? {
        dispatchersProvider.io
        val imageFile: File? = imageRepository.saveImageBitmapToImageEditorStorage(image)
        val maskFile: File? = imageRepository.saveImageBitmapToImageEditorStorage(mask)

        // Both bitmaps are recycled whether or not saving succeeded, so callers must not draw or
        // read them after this call.
        image.recycle()
        mask.recycle()

        // Both files are required, so if only one was written the result is still null.
        return if (imageFile != null && maskFile != null) {
            IImageEditorScreenInteractor.SavedImages(
                image = ImageSource.Local(imageFile.absolutePath),
                mask = ImageSource.Local(maskFile.absolutePath),
                shapes = shapes
            )
        } else {
            null
        }
    }
}
