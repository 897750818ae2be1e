/*
 * Saves a generation's selected image to the gallery on the IO dispatcher, picking a plain or
 * watermarked save. skipWatermark is checked first and wins over the repository setting, so
 * imgWatermark is used only when skipping is off and watermarking is enabled.
 */
package org.cyridex.aiart.usecases.cases.share

import kotlinx.coroutines.withContext
import java.io.File
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IWatermarkRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class PrepareGenerationFileAndSaveInGalleryUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val watermarkRepository: IWatermarkRepository,
    private val imageRepository: IImageRepository,
) : IPrepareGenerationFileAndSaveInGalleryUseCase {

    override suspend fun invoke(
        generationFile: GenerationFile,
        imgWatermark: Int,
        skipWatermark: Boolean,
    ) = withContext(dispatchersProvider.io) {
        // The stored path string becomes a File as is; existence is not checked here.
        val imageFile = generationFile.selectedFilePatch.let(::File)

        if (skipWatermark)
            imageRepository.saveImageToGallery(imageFile)
        else {
            if (watermarkRepository.isWatermarkEnabled()) {
                imageRepository.saveImageToGalleryWithWatermark(imageFile, imgWatermark)
            } else {
                imageRepository.saveImageToGallery(imageFile)
            }
        }

    }
}
