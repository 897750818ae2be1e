/*
 * Contract for local dynamic image storage: database lookups and writes, a flow of stored images,
 * and asset reads that report errors through Result instead of throwing.
 */
package org.cyridex.aiart.app.data.datasources.local.dynamic.images

import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.app.data.model.DynamicImage
import org.cyridex.aiart.app.data.model.DynamicImageWrapper
import org.cyridex.aiart.app.data.model.DynamicPath

interface IDynamicImageLocalDataSource {

    suspend fun getByPathAndVersion(path: String, version: Int): DynamicImage?

    suspend fun getDynamicImagePreviewBytesFromAssets(
        dynamicPath: String,
        previewPath: String,
    ): Result<InputStream>

    suspend fun getDynamicImagesFromAssets(
        path: String
    ): Result<DynamicImage>

    /**
     * Lists the paths and versions declared in the root asset config.
     */
    suspend fun getDynamicImagesPathFromAssets(): Result<List<DynamicPath>>

    /**
     * Keys are paths, and values pair each image with its stored path and version.
     */
    suspend fun getPathImageMap() : Map<String, DynamicImageWrapper>

    /**
     * Non-suspending, and it emits the full stored list on each change.
     */
    fun imagesFlow() : Flow<List<DynamicImage>>

    suspend fun removeAllImages()

    suspend fun saveImage(imageWrapper: DynamicImageWrapper)

    suspend fun saveImages(images: List<DynamicImageWrapper>)
}
