/*
 * Rebuilds the stored list of dynamic images from a data source strategy, and the assets strategy
 * is the only one implemented here. For each listed path, a stored entry is reused if its version
 * is at least the listed version; otherwise the image metadata and its preview are loaded and the
 * preview is written to a file. Stored entries whose paths are no longer listed have their preview
 * files removed. The stored set is then replaced as a whole, and observers see the change through
 * the local source's flow.
 */
package org.cyridex.aiart.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.cyridex.aiart.app.data.datasources.local.dynamic.images.IDynamicImageLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.app.data.model.DynamicImage
import org.cyridex.aiart.app.data.model.DynamicImageWrapper
import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.repository.IDynamicImagesRepository
import timber.log.Timber
import java.io.InputStream

class DynamicImagesRepositoryImpl(
    private val imageLocalDataSource: IDynamicImageLocalDataSource,
    private val filesLocalDataSource: IFilesLocalDataSource,
) : IDynamicImagesRepository {

    override val imagesUpdates: Flow<List<DynamicImage>> = imageLocalDataSource.imagesFlow()

    /**
     * Gives the listing, the image metadata and the preview bytes from one source, so the update
     * logic does not depend on where the data comes from.
     */
    interface IDataStrategy {
        suspend fun getDynamicImage(path: String): Result<DynamicImage>
        suspend fun getDynamicImagePreviewBytes(dynamicPath: String, previewPath: String): Result<InputStream>
        suspend fun getDynamicImagesPath(): Result<List<DynamicPath>>
    }

    /**
     * Declared inner so that it can use the enclosing repository's imageLocalDataSource.
     */
    inner class AssetsStrategy : IDataStrategy {
        override suspend fun getDynamicImage(path: String) =
            imageLocalDataSource.getDynamicImagesFromAssets(path)

        override suspend fun getDynamicImagePreviewBytes(dynamicPath: String, previewPath: String) =
            imageLocalDataSource.getDynamicImagePreviewBytesFromAssets(dynamicPath, previewPath)

        override suspend fun getDynamicImagesPath() =
            imageLocalDataSource.getDynamicImagesPathFromAssets()
    }

    /**
     * Used in place of the error when a failed Result holds no exception.
     */
    class StyleException : Exception("Unknown StyleException")

    /**
     * Loads the metadata first because its previewPath names the preview to fetch, then saves the
     * bytes under the folder from customPath().
     */
    private suspend fun downloadImage(
        strategy: IDataStrategy,
        dynamicPath: DynamicPath,
        indexBySorting: Int,
    ): Result<DynamicImageWrapper> {
        val path = dynamicPath.path

        val imageRes = strategy.getDynamicImage(path)
        if (imageRes.isFailure) {
            return Result.failure(imageRes.exceptionOrNull() ?: StyleException())
        }

        val image = imageRes.getOrThrow()
        val previewBytesRes = strategy.getDynamicImagePreviewBytes(
            dynamicPath = path,
            previewPath = image.previewPath,
        )
        if (previewBytesRes.isFailure) {
            return Result.failure(previewBytesRes.exceptionOrNull() ?: StyleException())
        }

        val previewBytes = previewBytesRes.getOrThrow()

        val storeFile = filesLocalDataSource.saveDynamicImagePreviewFile(
            folderName = dynamicPath.customPath(),
            fileName = image.previewPath,
            bytesStream = previewBytes,
        )

        /**
         * From here on, previewPath holds the saved file's absolute path, and that path is what
         * removeFileByUri gets later for stale entries.
         */
        val dynamicImage = image.copy(
            previewPath = storeFile.absolutePath,
            sortIndex = indexBySorting,
        )

        return Result.success(
            DynamicImageWrapper(
                dynamicImage = dynamicImage,
                dynamicPath = dynamicPath,
            ),
        )
    }

    private suspend fun updateDynamicImagesByStrategy(strategy: IDataStrategy): Result<Unit> {
        val pathsRes = strategy.getDynamicImagesPath()
        if (pathsRes.isFailure) {
            return Result.failure(pathsRes.exceptionOrNull() ?: StyleException())
        }

        val paths = pathsRes.getOrThrow()
        // This is a mutable copy so that matched paths can be taken out; whatever remains
        // afterwards is stale.
        val currentImageMap = imageLocalDataSource.getPathImageMap().toMutableMap()

        val images = mutableListOf<DynamicImageWrapper>()
        paths.forEachIndexed { index, dynamicPath ->
            val currentImage = currentImageMap[dynamicPath.path]
            // For example, a stored version of 3 against a listed version of 2 is kept, while a
            // stored 2 against a listed 3 is reloaded; a kept entry keeps the sortIndex it was
            // stored with.
            if (currentImage != null && currentImage.dynamicPath.version >= dynamicPath.version) {
                images += currentImage
                currentImageMap.remove(dynamicPath.path)
            } else {
                val res = downloadImage(
                    strategy = strategy,
                    dynamicPath = dynamicPath,
                    indexBySorting = index,
                )
                // One failed load stops the whole update before any file is removed or anything is
                // saved, so the stored images stay as they were.
                if (res.isFailure) {
                    return Result.failure(res.exceptionOrNull() ?: StyleException())
                }
                images += res.getOrThrow()
            }
        }

        // An empty listing fails here, which also keeps the existing images from being wiped.
        if (images.isEmpty()) {
            return Result.failure(Throwable("Empty dynamic images"))
        }

        // Entries still in the map are no longer listed, so their preview files are dropped
        currentImageMap.forEach { (_, imageWrapper) ->
            filesLocalDataSource.removeFileByUri(imageWrapper.dynamicImage.previewPath)
        }

        imageLocalDataSource.removeAllImages()
        imageLocalDataSource.saveImages(images)

        return Result.success(Unit)
    }

    /**
     * The assets are loaded only when the store is empty at this moment, and their Result is
     * ignored; the call still returns the remote result.
     */
    override suspend fun updateDynamicImages(): Result<Unit> {
        val currentImages = imageLocalDataSource.imagesFlow().first()
        if (currentImages.isEmpty()) {
            updateDynamicImagesAssets()
        }
        return updateDynamicImagesRemote()
    }

    override suspend fun updateDynamicImagesAssets() = updateDynamicImagesByStrategy(
        strategy = AssetsStrategy(),
    ).onFailure {
        // Failures are logged with Timber.e and still returned to the caller.
        Timber.e(it)
    }

    /**
     * This always returns a failure, so updateDynamicImages always reports failure even when the
     * assets loaded.
     */
    override suspend fun updateDynamicImagesRemote(): Result<Unit> =
        Result.failure(Throwable("dynamic images remote strategy not supported"))
}
