/*
 * Keeps selfie categories and selfie details in local storage, filling them from the remote
 * source, and builds a short video from two images. A category refresh fetches the list through a
 * strategy, fills titles from the language map and preview paths from the meta content, then saves
 * the result locally. Observers read the saved data through the local flow. Selfie details are
 * read from local storage first and fetched and cached on a miss. Video creation clears temporary
 * folders, scales both images, renders them into a blank template video and saves a JPEG
 * thumbnail.
 */
package org.cyridex.aiart.repositories.impl

import logging.Logger2
import org.cyridex.aiart.models.selfies.SelfieCategoryId
import java.io.File
import java.util.UUID
import org.cyridex.aiart.datasources.sources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.selfies.ISelfieLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.selfies.ISelfieRemoteDataSource
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.image.CompressionParams
import org.cyridex.aiart.models.image.ImageFileDir
import org.cyridex.aiart.models.selfies.Selfie
import org.cyridex.aiart.models.selfies.SelfieCategory
import org.cyridex.aiart.models.selfies.SelfieContainer
import org.cyridex.aiart.models.video.VideoFileDir
import org.cyridex.aiart.repositories.api.ISelfiesRepository
import org.cyridex.aiart.repositories.utils.IVideoUtils
import org.cyridex.aiart.repositories.utils.thumbnail

class SelfiesRepositoryImpl(
    private val selfieLocalDataSource: ISelfieLocalDataSource,
    private val filesLocalDataSource: IFilesLocalDataSource,
    private val selfieRemoteDataSource: ISelfieRemoteDataSource,
    private val videoUtils: IVideoUtils,
) : ISelfiesRepository {
    /**
     * Emits whatever the local source emits, so a refresh reaches observers only through the local
     * save in updateSelfiesByStrategy.
     */
    override val selfiesUpdate =
        selfieLocalDataSource.selfiesFlow()

    /**
     * Lets the refresh logic take its category list from any source. RemoteStrategy reads it from
     * the remote data source.
     */
    interface IDataStrategy {
        suspend fun getSelfieCategories(url: String): Result<List<SelfieCategory>>
    }

    inner class RemoteStrategy : IDataStrategy {
        override suspend fun getSelfieCategories(url: String): Result<List<SelfieCategory>> =
            selfieRemoteDataSource.getSelfieCategories(url)
    }

    private suspend fun updateSelfiesByStrategy(
        dataStrategy: IDataStrategy,
        metaContent: MetaContent,
        langContent: Map<String, String>,
    ): Result<Unit> {
        // The meta content's selfieCategories value is passed as the URL to fetch from.
        val internalResult = dataStrategy.getSelfieCategories(metaContent.selfieCategories)
        val exception = internalResult.exceptionOrNull()
        // A failed fetch returns before anything is saved, so the stored categories stay as they
        // were. If the failure carries no exception, SelfieException is used in its place.
        if (internalResult.isFailure) return Result.failure(exception ?: SelfieException())
        if (exception != null) return Result.failure(exception)

        val selfieCategories = internalResult
            .getOrThrow()
            .map { selfieCategory ->
                val name = langContent[selfieCategory.id.value].orEmpty()
                // Each selfie's title comes from the language map keyed by its id, and is empty if
                // the key is missing. Both preview paths are resolved through the meta content
                // using the selfie id and the current path.
                val selfies = selfieCategory.selfies.map { selfie ->
                    val selfieName =
                        langContent[selfie.id]
                    selfie.copy(
                        title = selfieName.orEmpty(),
                        originalPreviewPath = metaContent.getSelfiePreview(
                            selfie.id, selfie.originalPreviewPath
                        ),
                        transformedPreviewPath = metaContent.getSelfiePreview(
                            selfie.id, selfie.transformedPreviewPath
                        ),
                    )
                }
                // The category title is keyed by id.value. For example, a map {"portraits" ->
                // "Portraits"} gives category "portraits" the title "Portraits", while an unknown
                // id gets "".
                selfieCategory.copy(
                    title = name,
                    selfies = selfies,
                )
            }
        selfieLocalDataSource.saveCategories(items = selfieCategories)
        return Result.success(Unit)
    }

    /**
     * Returns null if either image cannot be loaded, the template or output file cannot be
     * obtained, or rendering returns null. Returns the video with a null thumbnail if no frame can
     * be extracted.
     */
    override suspend fun createVideoWithThumbnailFromImages(
        imageFirstPath: String,
        imageSecondPath: String,
    ): Pair<File, File?>? {
        // Removes the earlier outputs in the temporary video and thumbnail folders before a new
        // render starts.
        deleteTemporaryGenerationFiles(emptyList())
        // Both inputs are scaled to 1280x1280 before they are passed to the renderer.
        val bitmapFirst = filesLocalDataSource.fileToBitmap(imageFirstPath)?.let {
            filesLocalDataSource.getResizedBitmap(
                bm = it,
                newWidth = SELFIE_VIDEO_SIZE_BITMAP,
                newHeight = SELFIE_VIDEO_SIZE_BITMAP,
            )
        } ?: return null
        val bitmapSecond = filesLocalDataSource.fileToBitmap(imageSecondPath)?.let {
            filesLocalDataSource.getResizedBitmap(
                bm = it,
                newWidth = SELFIE_VIDEO_SIZE_BITMAP,
                newHeight = SELFIE_VIDEO_SIZE_BITMAP,
            )
        } ?: return null

        // The blank template file is the input video into which the two images are rendered.
        val videoBlankFile =
            filesLocalDataSource.copyOnlyOnceVideoToExternalFile(
                fileDir = VideoFileDir.SELFIE_BLANK,
                filePath = SELFIE_BLANK_NAME,
            ) ?: return null
        val outputVideoFile = filesLocalDataSource.createNewExternalVideoFile(
            fileDir = VideoFileDir.FROM_IMAGES,
            mimeType = "video/mp4",
        ) ?: return null
        // The returned path is only checked for null. The result uses outputVideoFile.
        val resultPath = videoUtils.createFromImages(
            inputPath = videoBlankFile.absolutePath,
            outputPath = outputVideoFile.absolutePath,
            imageFirst = bitmapFirst,
            imageSecond = bitmapSecond,
        )

        var result: Pair<File, File?>? = null
        if (resultPath != null) {
            // Takes the frame at 10 ms, scaled to 1280x1280.
            val thumbnailBitmap = outputVideoFile.absolutePath.thumbnail(
                viewWidth = THUMBNAIL_VIDEO_WIDTH,
                viewHeight = THUMBNAIL_VIDEO_HEIGHT,
                timeMillis = THUMBNAIL_TIME_POINT,
            ) ?: return outputVideoFile to null
            // A random UUID postfix gives each saved thumbnail a distinct name.
            val videoThumbnailFile = filesLocalDataSource.saveBitmapToFile(
                fileDir = ImageFileDir.GENERATION_THUMBNAIL_VIDEO_RESULTS,
                bitmap = thumbnailBitmap,
                compressionParams = CompressionParams.JPEG,
                postfixName = UUID.randomUUID().toString(),
            )
            // The thumbnail bitmap is no longer needed once it has been written to a file.
            thumbnailBitmap.recycle()
            result = outputVideoFile to videoThumbnailFile
        }
        // The scaled inputs are recycled once rendering has finished, whether it returned a path
        // or null.
        bitmapFirst.recycle()
        bitmapSecond.recycle()
        return result
    }

    /**
     * Clears both temporary folders first, then deletes each given path one by one.
     */
    override fun deleteTemporaryGenerationFiles(paths: List<String>) {
        filesLocalDataSource.removeFolder(VideoFileDir.FROM_IMAGES)
        filesLocalDataSource.removeFolder(ImageFileDir.GENERATION_THUMBNAIL_SELFIE_VIDEO)
        paths.forEach(filesLocalDataSource::removeFileByPath)
    }

    override suspend fun getCategoryById(categoryId: String): SelfieCategory? {
        return selfieLocalDataSource.getCategoryById(SelfieCategoryId(categoryId))
    }

    override suspend fun getSelfieWithInfo(selfieId: String, metaContent: MetaContent): SelfieContainer? {
        // Without a locally stored selfie there is no id to build the info URL from.
        val selfie = selfieLocalDataSource.getSelfieById(selfieId) ?: return null
        val url = metaContent.getSelfieInfo(selfie.id)
        // Local info comes first. On a miss the remote info is fetched and saved with its selfie,
        // so the next call finds it locally. If neither source has it, the method returns null.
        val selfieInfo = selfieLocalDataSource.getSelfieInfo(selfieId)
            ?: selfieRemoteDataSource.getSelfieInfo(url).getOrNull()?.also { info ->
                selfieLocalDataSource.saveSelfieInfo(selfie, info)
            }
            ?: return null

        return SelfieContainer(
            selfie = selfie,
            info = selfieInfo,
        )
    }

    override suspend fun getSelfiesByCategoryId(categoryId: String): List<Selfie> {
        return selfieLocalDataSource.getSelfiesByCategoryId(SelfieCategoryId(categoryId))
    }

    /**
     * Refreshing always goes through the remote path.
     */
    override suspend fun updateSelfies(metaContent: MetaContent, langContent: Map<String, String>): Result<Unit> {
        return updateSelfiesRemote(
            metaContent = metaContent,
            langContent = langContent,
        )
    }

    override suspend fun updateSelfiesRemote(metaContent: MetaContent, langContent: Map<String, String>): Result<Unit> {
        val response = updateSelfiesByStrategy(
            dataStrategy = RemoteStrategy(),
            metaContent = metaContent,
            langContent = langContent,
        )
        // Logs a warning on failure and returns the result unchanged.
        if (response.exceptionOrNull() != null) Logger2.w()
        return response
    }

    companion object {
        private const val THUMBNAIL_VIDEO_WIDTH = 1280
        private const val THUMBNAIL_VIDEO_HEIGHT = 1280

        private const val THUMBNAIL_TIME_POINT = 10L

        private const val SELFIE_BLANK_NAME = "selfie_blank.mp4"
        private const val SELFIE_VIDEO_SIZE_BITMAP = 1280
    }

    /**
     * Used when a failed fetch result holds no exception of its own.
     */
    class SelfieException : Exception("Unknown SelfieException")
}
