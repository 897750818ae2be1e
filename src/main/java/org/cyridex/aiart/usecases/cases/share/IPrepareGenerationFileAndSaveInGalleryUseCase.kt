/*
 * Saves a generation file to the gallery; skipWatermark defaults to false, leaving the watermark
 * decision to the implementation.
 */
package org.cyridex.aiart.usecases.cases.share

import org.cyridex.aiart.models.GenerationFile

interface IPrepareGenerationFileAndSaveInGalleryUseCase {
    suspend operator fun invoke(
        generationFile: GenerationFile,
        imgWatermark: Int,
        skipWatermark: Boolean = false,
    )
}
