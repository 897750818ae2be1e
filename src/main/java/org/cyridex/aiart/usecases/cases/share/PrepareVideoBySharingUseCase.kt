/*
 * Builds the ShareData needed to share a video file. It holds the file, an MP4 MIME type, the app
 * authority, a share app name from resources and the video share text. All of these values are
 * gathered inside withContext on the IO dispatcher.
 */
package org.cyridex.aiart.usecases.cases.share

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.ShareData
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.usecases.cases.share.templates.IShareVideoTextTemplateUseCase
import org.cyridex.aiart.usecases.providers.IAppDataUseCasesProvider
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import java.io.File

class PrepareVideoBySharingUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val appDataProvider: IAppDataUseCasesProvider,
    private val shareVideoTextTemplateUseCase: IShareVideoTextTemplateUseCase,
    private val resourcesRepository: IResourcesRepository,
) : IPrepareVideoBySharingUseCase {

    override suspend operator fun invoke(file: File): ShareData =
        withContext(dispatchersProvider.io) {
            // Arguments are positional, so their order must match the ShareData constructor. The
            // template use case is called here without passing any user text.
            ShareData(
                file,
                "video/mp4",
                appDataProvider.appAuthority,
                resourcesRepository.getResourceText(ResTextName.SHARE_APP_NAME),
                shareVideoTextTemplateUseCase.invoke(),
            )
        }
}
