/*
 * Builds ShareData for a selfie video as video/mp4 on the IO dispatcher, with the app authority,
 * the shared app-name title and a fixed selfie-video message from resources.
 */
package org.cyridex.aiart.usecases.cases.share

import java.io.File
import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.ShareData
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.usecases.providers.IAppDataUseCasesProvider
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class PrepareSelfieVideoBySharingUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val appDataProvider: IAppDataUseCasesProvider,
    private val resourcesRepository: IResourcesRepository,
) : IPrepareSelfieVideoBySharingUseCase {

    override suspend fun invoke(file: File): ShareData {
        return withContext(dispatchersProvider.io) {
            // There is no existence check and the result is never null, so the caller must pass a
            // file that is ready to share. The message comes from resources, not from the share
            // text template.
            ShareData(
                file = file,
                mimeType = "video/mp4",
                authority = appDataProvider.appAuthority,
                title = resourcesRepository.getResourceText(ResTextName.SHARE_APP_NAME),
                message = resourcesRepository.getResourceText(ResTextName.SHARE_APP_SELFIE_VIDEO)
            )
        }
    }
}
