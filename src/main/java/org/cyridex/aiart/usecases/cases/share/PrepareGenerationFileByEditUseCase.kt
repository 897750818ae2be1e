/*
 * Makes an edit-ready copy of a generation's selected image on the IO dispatcher, cropping over
 * its full measured size and returning the File the image repository saves.
 */
package org.cyridex.aiart.usecases.cases.share

import kotlinx.coroutines.withContext
import java.io.File
import org.cyridex.aiart.models.CropRegion
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.managers.IImageSizeRepositoryUtils
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class PrepareGenerationFileByEditUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val imageRepository: IImageRepository,
    private val imageSizeUtils: IImageSizeRepositoryUtils
) : IPrepareGenerationFileByEditUseCase {

    override suspend fun invoke(
        generationFile: GenerationFile,
        imgWatermark: Int
    ): File = withContext(dispatchersProvider.io) {
        val imageFile = generationFile.selectedFilePatch

        val imageSize = imageSizeUtils.getImageSize(imageFile)

        // An 800x600 image yields CropRegion(0, 0, 800, 600), covering the whole picture.
        val region = CropRegion(0, 0, imageSize.width, imageSize.height)

        // The !! turns a null result into a NullPointerException, so callers get a File or an
        // exception.
        imageRepository.saveImageBitmapWithCrop(
            imageFile,
            region,
            1024
        )!!
    }
}
