/*
 * Suspending contract that saves the image at the given path to the gallery.
 */
package org.cyridex.aiart.usecases.cases.share

interface IPrepareImageAndSaveInGalleryUseCase {
    suspend operator fun invoke(
        path: String,
    )
}
