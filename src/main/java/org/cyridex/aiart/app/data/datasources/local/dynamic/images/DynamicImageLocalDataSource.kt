/*
 * Stores dynamic image records in the database and reads image configs and preview files from
 * bundled assets. Every asset read goes under the images folder: a root info.json lists paths with
 * versions, and each path folder holds its own info.json and preview files. Asset methods catch
 * any exception, including a missing file or null text, and return it as Result.failure rather
 * than throwing. Database methods call the DAO and convert rows with the private extension
 * functions at the end of the file. DynamicImageWrapper pairs an image with its path and version,
 * and that pair is the shape written to the database.
 */
package org.cyridex.aiart.app.data.datasources.local.dynamic.images

import java.io.FileNotFoundException
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.cyridex.aiart.api.response.dynamic.images.DynamicImagePathResponse
import org.cyridex.aiart.api.response.dynamic.images.DynamicImageResponse
import org.cyridex.aiart.app.data.model.DynamicImage
import org.cyridex.aiart.app.data.model.DynamicImageWrapper
import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.managers.IAssetsManager
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.DynamicImageDb

class DynamicImageLocalDataSource(
    private val database: AiArtDatabase,
    private val assetsManager: IAssetsManager,
    private val jsonMapper: Json,
) : IDynamicImageLocalDataSource {

    /**
     * Returns null when no row matches both the path and the version.
     */
    override suspend fun getByPathAndVersion(path: String, version: Int): DynamicImage? =
        database.dynamicImagesDao().getByPathAndVersion(path, version)?.toDomain()

    override suspend fun getDynamicImagePreviewBytesFromAssets(
        dynamicPath: String,
        previewPath: String,
    ): Result<InputStream> = try {
        val filePath = getImagePathFile(dynamicPath, previewPath)
        // A null stream becomes a FileNotFoundException carrying the full asset path, so the
        // caller gets a failed Result instead of a successful Result holding null.
        Result.success(
            assetsManager.openFileInputStream(filePath)
                ?: throw FileNotFoundException(filePath)
        )
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun getDynamicImagesFromAssets(
        path: String
    ): Result<DynamicImage> = try {
        // For example, path "cats" reads "images/cats/info.json".
        val fileContent = assetsManager.readTextFromFile(getImagePathFile(path, IMAGE_FILE_NAME))
        // Null text and JSON decoding errors both end up in the catch below as Result.failure.
        val dynamicImageCfg = fileContent?.let { jsonMapper.decodeFromString<DynamicImageResponse>(it) }
            ?: throw NullPointerException("json is null")

        Result.success(dynamicImageCfg.toDomain())
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun getDynamicImagesPathFromAssets(): Result<List<DynamicPath>> = try {
        // With no folder this reads the root "images/info.json", which lists the available paths.
        val imageConfigPath = getImagePathFile(null, IMAGE_FILE_NAME)
        val fileContent = assetsManager.readTextFromFile(imageConfigPath)
        val dynamicImageCfg = fileContent?.let { jsonMapper.decodeFromString<DynamicImagePathResponse>(it) }
            ?: throw NullPointerException("json is null")

        Result.success(dynamicImageCfg.toDomain())
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * associateBy keeps the last row for a repeated path, so only one version per path survives in
     * the map.
     */
    override suspend fun getPathImageMap(): Map<String, DynamicImageWrapper> = database
        .dynamicImagesDao()
        .getAll()
        .associateBy(
            keySelector = { it.path },
            valueTransform = DynamicImageDb::toDomainWrapper
        )

    /**
     * Each emission from the DAO is remapped, and the path and version are dropped from the
     * result.
     */
    override fun imagesFlow(): Flow<List<DynamicImage>> =
        database.dynamicImagesDao().getAllFlow().map { dbItems -> dbItems.map { it.toDomain() } }

    override suspend fun removeAllImages() {
        database.dynamicImagesDao().removeAllImages()
    }

    override suspend fun saveImage(imageWrapper: DynamicImageWrapper) {
        database.dynamicImagesDao().insert(imageWrapper.toDb())
    }

    override suspend fun saveImages(images: List<DynamicImageWrapper>) {
        database.dynamicImagesDao().insert(images.map(DynamicImageWrapper::toDb))
    }

    /**
     * The folder is optional: ("cats", "a.png") gives "images/cats/a.png", and (null, "info.json")
     * gives "images/info.json".
     */
    private fun getImagePathFile(
        folderName: String? = null,
        fileName: String
    ): String = buildString {
        append("$IMAGE_FOLDER_NAME/")
        folderName?.let { append("$it/") }
        append(fileName)
    }

    companion object {
        private const val IMAGE_FILE_NAME = "info.json"
        private const val IMAGE_FOLDER_NAME = "images"
    }
}

/**
 * The arguments are positional, so they must follow the order of the DynamicImageDb constructor's
 * parameters.
 */
private fun DynamicImageWrapper.toDb(): DynamicImageDb = DynamicImageDb(
    dynamicImage.serverIdName,
    dynamicPath.path,
    dynamicPath.version,
    dynamicImage.sortIndex,
    dynamicImage.previewPath
)

private fun DynamicImageDb.toDomain(): DynamicImage = DynamicImage(
    serverIdName = serverIdName,
    previewPath = previewPath,
    sortIndex = sortIndex
)

private fun DynamicImageDb.toDomainWrapper(): DynamicImageWrapper = DynamicImageWrapper(
    dynamicImage = DynamicImage(
        serverIdName = serverIdName,
        previewPath = previewPath,
        sortIndex = sortIndex
    ),
    dynamicPath = DynamicPath(
        path = path,
        version = version,
    )
)
