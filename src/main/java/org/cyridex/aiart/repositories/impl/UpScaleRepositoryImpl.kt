/*
 * Keeps a stored upscale count in a prefs data source and runs image upscaling on a remote
 * generation service, turning the returned remote files into local GenerationFile entries. There
 * are two remote paths. queryUpscale gets its files from a single call. runUpscale2Image starts a
 * job, and checkUpscale2ImageStatus then checks that job's record id through a retry helper. Both
 * paths pass their results through toFiles and getFile, which download each URL, decode it to a
 * bitmap and save it as a JPEG in the upscale image directory.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import java.io.File
import org.cyridex.aiart.datasources.sources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IUpScalePrefsDatasource
import org.cyridex.aiart.datasources.sources.remote.file.IFilesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.generation.IGenerateRemoteDataSource
import org.cyridex.aiart.ext.getExceptionOrTrow
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.ImageBitmap
import org.cyridex.aiart.models.ImageServerId
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.RemoteDataFile
import org.cyridex.aiart.models.image.CompressionParams
import org.cyridex.aiart.models.image.ImageFileDir
import org.cyridex.aiart.models.upscale.Upscale2ImageResult
import org.cyridex.aiart.models.upscale.Upscale2ImageStatus
import org.cyridex.aiart.repositories.api.IAppStateRepository
import org.cyridex.aiart.repositories.api.IUpScaleRepository
import org.cyridex.aiart.repositories.utils.executeWithRetryUntilConditionIsValid

internal class UpScaleRepositoryImpl(
    private val generateRemoteDataSource: IGenerateRemoteDataSource,
    private val upScalePrefsDatasource: IUpScalePrefsDatasource,
    private val filesRemoteDataSource: IFilesRemoteDataSource,
    private val filesLocalDataSource: IFilesLocalDataSource,
    private val appStateRepository: IAppStateRepository,
) : IUpScaleRepository {

    override fun upScaleCountFlow(): Flow<Int> {
        return upScalePrefsDatasource.upScaleCountFlow()
    }

    override suspend fun hasUpScale(): Boolean {
        return upScalePrefsDatasource.getUpScaleCount() > 0
    }

    /**
     * A unit is added only when the count is exactly 0, so this raises the count to 1 at most; a
     * positive or negative count is left unchanged.
     */
    override suspend fun addOneUpScaleByCount() {
        if (upScalePrefsDatasource.getUpScaleCount() != 0) return
        upScalePrefsDatasource.addUpScaleByCount(1)
    }

    /**
     * This check keeps the count from dropping below zero; at 0 or less, nothing is removed.
     */
    override suspend fun reduceOneUpScale() {
        if (upScalePrefsDatasource.getUpScaleCount() <= 0) return
        upScalePrefsDatasource.removeOneUpScale()
    }

    override suspend fun runUpscale2Image(inputImage: ImageSource.Local): Result<Upscale2ImageResult> {
        return generateRemoteDataSource.upScale2Image(inputImage.localPath)
    }

    /**
     * The helper receives appStateRepository and a 2,000 ms delay. It stops with success on DONE
     * and with an error on FAILED or NOT_FOUND.
     */
    override suspend fun checkUpscale2ImageStatus(recordId: String): Result<List<GenerationFile>> {
        val result = executeWithRetryUntilConditionIsValid(
            appStateRepository = appStateRepository,
            remoteCheckAction = {
                generateRemoteDataSource.upScale2ImageStatus(recordId)
            },
            successCondition = {
                it.status == Upscale2ImageStatus.DONE
            },
            errorCondition = { result ->
                result.status == Upscale2ImageStatus.FAILED || result.status == Upscale2ImageStatus.NOT_FOUND
            },
            delayMillis = 2_000,
        )

        if (result.isFailure) return Result.failure(result.getExceptionOrTrow())

        // A success that holds null and a success that has no remoteDataFiles both end as the same
        // "results is empty" failure.
        val requestResult = result.getOrNull()
            ?: return Result.failure(Throwable("results is empty"))

        val second = requestResult.remoteDataFiles
            ?: return Result.failure(Throwable("results is empty"))

        return Result.success(second.toFiles())
    }

    override suspend fun queryUpscale(inputImage: ImageSource.Local): Result<List<GenerationFile>> {
        val result = generateRemoteDataSource.upScale(inputImage.localPath)

        if (result.isFailure) return Result.failure(result.getExceptionOrTrow())

        return Result.success(result.getOrThrow().toFiles())
    }

    /**
     * An entry whose download decodes to no bitmap is dropped, so the list can be shorter than the
     * input or empty. A failed download makes getOrThrow in getFile throw out of this function
     * instead. Each file takes its URL as its server id and is marked as liked.
     */
    private suspend fun List<RemoteDataFile>.toFiles(): List<GenerationFile> {
        return mapNotNull { remoteDataFile ->
            val file = getFile(remoteDataFile.url)
                ?: return@mapNotNull null

            GenerationFile(
                id = ImageServerId(remoteDataFile.url),
                name = remoteDataFile.name,
                isBlur = remoteDataFile.isBlur,
                filePath = file.path,
                null,
                isWatermarkRemoved = false,
                isWatermarkOn = false,
                isLike = true,
                isUpScaledSelected = false,
            )
        }
    }

    private suspend fun getFile(imageUrl: String): File? {
        val fileInputStream = filesRemoteDataSource.downloadFile(imageUrl).getOrThrow()

        val bitmap = filesLocalDataSource.bitmapFromInputStream(fileInputStream)
            ?: return null

        // Wrapping the bitmap in use closes the ImageBitmap once the save returns, whether or not
        // the save succeeds.
        val scale = ImageBitmap(bitmap).use {
            filesLocalDataSource.saveBitmapToFile(ImageFileDir.IMAGE_UP_SCALE, it.bitmap, CompressionParams.JPEG)
        }

        return scale
    }
}
