/*
 * Copies the image at a path into the gallery through the image repository, on the IO dispatcher.
 */
package org.cyridex.aiart.usecases.cases.share

import java.io.File
import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class PrepareImageAndSaveInGalleryUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val imageRepository: IImageRepository,
) : IPrepareImageAndSaveInGalleryUseCase {

    override suspend fun invoke(path: String) {
        withContext(dispatchersProvider.io) {
            val file = File(path)
            // A missing file ends the call silently, with nothing returned or thrown to signal it.
            if (!file.exists()) return@withContext
            imageRepository.saveImageToGallery(file)
        }
    }
}
