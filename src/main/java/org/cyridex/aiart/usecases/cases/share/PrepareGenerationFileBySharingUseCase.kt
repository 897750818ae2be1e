/*
 * Builds the share payload for a generated image, watermarking it first when needed. All work runs
 * on the IO dispatcher. The source path is the generation's selected file. The title comes from
 * the resources repository, the message from the share text template and the authority from the
 * app data provider. A null result means watermarking was attempted and returned no file.
 */
package org.cyridex.aiart.usecases.cases.share

import java.io.File
import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.ShareData
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.repositories.api.IWatermarkRepository
import org.cyridex.aiart.usecases.cases.share.templates.IShareTextTemplateUseCase
import org.cyridex.aiart.usecases.providers.IAppDataUseCasesProvider
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class PrepareGenerationFileBySharingUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val appDataProvider: IAppDataUseCasesProvider,
    private val shareTextTemplateUseCase: IShareTextTemplateUseCase,
    private val watermarkRepository: IWatermarkRepository,
    private val imageRepository: IImageRepository,
    private val resourcesRepository: IResourcesRepository,
) : IPrepareGenerationFileBySharingUseCase {

    override suspend fun invoke(
        generationFile: GenerationFile,
        imgWatermark: Int,
        skipWatermark: Boolean
    ): ShareData? = withContext(dispatchersProvider.io) {
        var file = File(generationFile.selectedFilePatch)
        // Watermarking runs only when the caller does not skip it and the repository reports it
        // enabled; with skipWatermark true, short-circuiting means the repository is never asked.
        if (!skipWatermark && watermarkRepository.isWatermarkEnabled()) {
            // A null from the watermark call makes the whole invocation return null rather than
            // sharing the unmarked original.
            file = imageRepository.addWatermarkByImage(file, imgWatermark)
                ?: return@withContext null
        }
        ShareData(
            file = file,
            mimeType = "image/jpeg",
            authority = appDataProvider.appAuthority,
            title = resourcesRepository.getResourceText(ResTextName.SHARE_APP_NAME),
            message = shareTextTemplateUseCase()
        )
    }
}
