/*
 * Suspending contract that saves a selfie video file to the gallery, also taking a selfieName.
 */
package org.cyridex.aiart.usecases.cases.share

import java.io.File

interface IPrepareSelfieVideoAndSaveInGalleryUseCase {
    suspend operator fun invoke(file: File, selfieName: String)
}
