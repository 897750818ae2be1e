/*
 * Copies the image behind the given Uri through the image repository, always into the
 * FROM_GALLERY_BY_GENERATION_ARTS directory.
 */
package org.cyridex.aiart.usecases.cases.image

import android.net.Uri
import java.io.File
import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.image.ImageFileDir
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class CopyImageFromUriUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val imageRepository: IImageRepository,
) : ICopyImageFromUriUseCase {

    override suspend fun invoke(uri: Uri): File {
        // The repository call runs on the provider's io dispatcher so file work stays off the
        // caller's thread, and the repository's File is returned as is.
        return withContext(dispatchersProvider.io) {
            imageRepository.copyImageFromUri(uri, ImageFileDir.FROM_GALLERY_BY_GENERATION_ARTS)
        }
    }
}
