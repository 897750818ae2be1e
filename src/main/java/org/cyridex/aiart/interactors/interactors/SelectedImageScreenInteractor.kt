/*
 * Handles image input in four ways: it copies an image from a Uri into a chosen ImageFileDir,
 * creates an empty file for taking a picture, decodes a file into an ImageBitmap, and deletes
 * temporary image files. The file work is done by imageRepository. Only bitmap decoding is moved
 * to the io dispatcher here.
 */
package org.cyridex.aiart.interactors.interactors

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import kotlinx.coroutines.withContext
import org.cyridex.aiart.interactors.providers.IAppDataInteractorsProvider
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.models.ImageBitmap
import org.cyridex.aiart.models.image.ImageFileDir
import org.cyridex.aiart.repositories.api.IImageRepository
import java.io.File

internal class SelectedImageScreenInteractor(
    private val context: Context,
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val appDataProvider: IAppDataInteractorsProvider,
    private val imageRepository: IImageRepository,
) : ISelectedImageScreenInteractor {
    /**
     * This is not wrapped in withContext, nor is copyImageFromUri, so both run in the caller's
     * coroutine context unless the repository switches dispatcher itself.
     */
    override suspend fun deleteTemporaryImageFiles() =
        imageRepository.deleteTemporaryImageFiles()

    override suspend fun copyImageFromUri(
        uri: Uri,
        byFileDir: ImageFileDir,
    ): File {
        return imageRepository.copyImageFromUri(uri, byFileDir)
    }

    /**
     * If the empty file cannot be created, getOrNull turns the failure into null and no Uri is
     * built. Otherwise FileProvider builds a content Uri for the file from
     * appDataProvider.appAuthority, and the result carries both the File and that Uri.
     */
    override fun createFileForTakePicture(): ISelectedImageScreenInteractor.TakePictureFileInfo? {
        return imageRepository.createEmptyFileForTakePicture()
            .getOrNull()
            ?.let { file ->
                val variantUri = FileProvider.getUriForFile(context, appDataProvider.appAuthority, file)
                ISelectedImageScreenInteractor.TakePictureFileInfo(
                    file = file,
                    provideUri = variantUri
                )
            }
    }

    override suspend fun getBitmapFromFile(file: File): ImageBitmap? {
        return withContext(dispatchersProvider.io) {
            // The file is passed as its absolute path, so a relative File is first resolved
            // against the process working directory.
            imageRepository.getBitmapFromFilePath(file.absolutePath)
        }
    }
}
