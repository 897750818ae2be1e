/*
 * Wraps an existing image file in ShareData on the IO dispatcher, using the app authority, the
 * shared app-name title and the template message.
 */
package org.cyridex.aiart.usecases.cases.share

import java.io.File
import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.ShareData
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.usecases.cases.share.templates.IShareTextTemplateUseCase
import org.cyridex.aiart.usecases.providers.IAppDataUseCasesProvider
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class PrepareImageBySharingUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val appDataProvider: IAppDataUseCasesProvider,
    private val shareTextTemplateUseCase: IShareTextTemplateUseCase,
    private val resourcesRepository: IResourcesRepository,
) : IPrepareImageBySharingUseCase {

    override suspend fun invoke(path: String): ShareData? = withContext(dispatchersProvider.io) {
        val file = File(path)
        // Existence is checked here and a missing file yields null. No watermark step is applied,
        // unlike the generation-file use case.
        if (!file.exists()) return@withContext null
        // The MIME type is fixed to image/jpeg whatever the file's actual format or extension.
        ShareData(
            file = file,
            mimeType = "image/jpeg",
            authority = appDataProvider.appAuthority,
            title = resourcesRepository.getResourceText(ResTextName.SHARE_APP_NAME),
            message = shareTextTemplateUseCase()
        )
    }
}
