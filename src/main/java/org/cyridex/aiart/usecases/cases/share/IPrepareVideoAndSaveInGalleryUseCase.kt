/*
 * Suspending contract that saves a video file to the gallery with no other arguments.
 */
package org.cyridex.aiart.usecases.cases.share

import java.io.File

interface IPrepareVideoAndSaveInGalleryUseCase {
    suspend operator fun invoke(
        file: File,
    )
}
