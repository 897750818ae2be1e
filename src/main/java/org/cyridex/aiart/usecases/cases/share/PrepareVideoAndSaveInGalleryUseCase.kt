/*
 * Saves a given video file to the device gallery by passing it to the video repository.
 */
package org.cyridex.aiart.usecases.cases.share

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IVideoRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import java.io.File

class PrepareVideoAndSaveInGalleryUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val videoRepository: IVideoRepository,
) : IPrepareVideoAndSaveInGalleryUseCase {

    override suspend fun invoke(file: File) {
        // The caller suspends until the save finishes, and the repository call runs on the
        // provider's IO dispatcher rather than the caller's.
        withContext(dispatchersProvider.io) {
            videoRepository.saveVideoToGallery(file)
        }
    }
}
