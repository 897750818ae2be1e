/*
 * Runs object removal on a local image and mask through the remote data source, then turns each
 * returned remote file into a locally saved GenerationFile. queryRemoveObjects stops early with a
 * failed Result when the remote call fails. Otherwise each RemoteDataFile is downloaded, decoded
 * to a bitmap and written as JPEG under ImageFileDir.IMAGE_REMOVE_OBJECTS. Entries that give no
 * file are dropped, so the returned list can be shorter than the server's list.
 */
package org.cyridex.aiart.repositories.impl

import java.io.File
import org.cyridex.aiart.datasources.sources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.file.IFilesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.remove_objects.IRemoveObjectsRemoteDataSource
import org.cyridex.aiart.ext.getExceptionOrTrow
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.ImageBitmap
import org.cyridex.aiart.models.ImageServerId
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.RemoteDataFile
import org.cyridex.aiart.models.image.CompressionParams
import org.cyridex.aiart.models.image.ImageFileDir
import org.cyridex.aiart.repositories.api.IRemoveObjectsRepository

class RemoveObjectsRepositoryImpl(
    private val removeObjectsRemoteDataSource: IRemoveObjectsRemoteDataSource,
    private val filesRemoteDataSource: IFilesRemoteDataSource,
    private val filesLocalDataSource: IFilesLocalDataSource,
) : IRemoveObjectsRepository {

    override suspend fun queryRemoveObjects(
        inputImage: ImageSource.Local,
        inputMask: ImageSource.Local,
    ): Result<List<GenerationFile>> {
        val result = removeObjectsRemoteDataSource.removeObjects(
            inputImagePath = inputImage.localPath,
            inputMaskPath = inputMask.localPath,
        )
        // A failed remote call returns a failed Result before any file is downloaded, so
        // getOrThrow on the next step cannot throw.
        if (result.isFailure) {
            return Result.failure(result.getExceptionOrTrow())
        }
        val newFiles = result.getOrThrow()

        return Result.success(newFiles.toFiles())
    }

    /**
     * Files are handled one after another in list order. mapNotNull drops entries whose getFile
     * gives null, so three remote files with one undecodable image yield two GenerationFiles.
     */
    private suspend fun List<RemoteDataFile>.toFiles(): List<GenerationFile> = mapNotNull { remoteDataFile ->
        val file = getFile(remoteDataFile.url) ?: return@mapNotNull null

        // The remote URL doubles as the id, and every new file starts not liked, not upscaled and
        // with the watermark on.
        GenerationFile(
            id = ImageServerId(remoteDataFile.url),
            name = remoteDataFile.name,
            isBlur = remoteDataFile.isBlur,
            filePath = file.path,
            filePathUpScaled = null,
            isUpScaledSelected = false,
            isWatermarkRemoved = false,
            isWatermarkOn = true,
            isLike = false,
        )
    }

    private suspend fun getFile(imageUrl: String): File? {
        // getOrThrow rethrows a download failure, so it leaves queryRemoveObjects as an exception
        // rather than as a failed Result.
        val inputStream = filesRemoteDataSource.downloadFile(imageUrl).getOrThrow()
        val bitmap = filesLocalDataSource.bitmapFromInputStream(inputStream) ?: return null

        // use closes the ImageBitmap after saving, even if saveBitmapToFile throws, and the save
        // result becomes getFile's return value.
        return ImageBitmap(bitmap).use { imageBitmap ->
            filesLocalDataSource.saveBitmapToFile(
                fileDir = ImageFileDir.IMAGE_REMOVE_OBJECTS,
                bitmap = imageBitmap.bitmap,
                compressionParams = CompressionParams.JPEG,
            )
        }
    }
}
