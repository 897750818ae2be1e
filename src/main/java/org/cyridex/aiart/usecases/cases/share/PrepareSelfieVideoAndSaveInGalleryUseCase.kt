/*
 * Saves a selfie video to the gallery on the IO dispatcher, under a name built from a resource
 * text pattern.
 */
package org.cyridex.aiart.usecases.cases.share

import java.io.File
import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.repositories.api.IVideoRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class PrepareSelfieVideoAndSaveInGalleryUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val videoRepository: IVideoRepository,
    private val resourcesRepository: IResourcesRepository,
) : IPrepareSelfieVideoAndSaveInGalleryUseCase {

    override suspend fun invoke(file: File, selfieName: String) {
        withContext(dispatchersProvider.io) {
            val videoName = resourcesRepository.getResourceText(ResTextName.SELFIE_NAME_VIDEO)
            videoRepository.saveVideoToGallery(
                file = file,
                videoName = String.format(videoName, selfieName)
            )
        }
    }
}
