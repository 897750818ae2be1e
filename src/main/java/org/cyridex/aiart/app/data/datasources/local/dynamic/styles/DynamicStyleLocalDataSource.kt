/*
 * Bridges two sources of dynamic styles: the app database, reached through the dynamicStylesDao of
 * AiArtDatabase, and JSON and image files bundled under the styles asset folder. Database reads
 * turn DynamicStyleDb rows into domain objects, and writes turn DynamicStyleWrapper values into
 * rows with toDb. Asset reads first build a path with getStylePathFile, then read styles/info.json
 * for the list of paths and versions, styles/<path>/info.json for one style, or a preview file
 * beside it. Every asset call returns a Result, so thrown exceptions and missing files become
 * failures instead of propagating.
 */
package org.cyridex.aiart.app.data.datasources.local.dynamic.styles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.io.FileNotFoundException
import java.io.InputStream
import org.cyridex.aiart.api.response.dynamic.styles.DynamicStylePathResponse
import org.cyridex.aiart.api.response.dynamic.styles.DynamicStyleResponse
import org.cyridex.aiart.app.data.datasources.remote.styles.toDomain
import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.data.model.DynamicStyle
import org.cyridex.aiart.app.data.model.DynamicStyleWrapper
import org.cyridex.aiart.app.managers.IAssetsManager
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.DynamicStyleDb

class DynamicStyleLocalDataSource(
    private val database: AiArtDatabase,
    private val assetsManager: IAssetsManager,
    private val jsonMapper: Json,
) : IDynamicStyleLocalDataSource {

    /**
     * Builds an asset path under the styles folder; a null folderName drops the middle segment, so
     * fileName info.json gives styles/info.json, while folderName neon gives
     * styles/neon/info.json.
     */
    private fun getStylePathFile(
        folderName: String? = null,
        fileName: String,
    ) = "$STYLE_FOLDER_NAME/${folderName?.let { "$it/" } ?: ""}$fileName"

    override suspend fun getByPathAndVersion(path: String, version: Int): DynamicStyle? {
        return database.dynamicStylesDao()
            .getByPathAndVersion(path, version)
            ?.toDomain()
    }

    /**
     * Re-emits the mapped list each time the DAO's flow emits, and each row loses its path and
     * version in the mapping.
     */
    override fun stylesFlow(): Flow<List<DynamicStyle>> {
        return database.dynamicStylesDao()
            .allFlow
            .map { it.map(DynamicStyleDb::toDomain) }
    }

    override suspend fun removeAllStyles() =
        database.dynamicStylesDao()
            .removeAllStyles()

    override suspend fun saveStyle(styleWrapper: DynamicStyleWrapper) {
        database.dynamicStylesDao()
            .insert(styleWrapper.toDb())
    }

    override suspend fun saveStyles(styles: List<DynamicStyleWrapper>) {
        database.dynamicStylesDao()
            .insert(styles.map { it.toDb() })
    }

    /**
     * Keys each stored row by its path; if two rows share a path, for example two versions,
     * associate keeps the later one in iteration order.
     */
    override suspend fun getPathStyleMap(): Map<String, DynamicStyleWrapper> {
        return database.dynamicStylesDao()
            .all
            .associate { it.path to it.toDomainWrapper() }
    }

    override suspend fun getDynamicStylesPathFromAssets(): Result<List<DynamicPath>> {
        return try {
            // A null read becomes a NullPointerException so the catch below reports it as a
            // failure, the same way as malformed JSON.
            val json = assetsManager.readTextFromFile(getStylePathFile(fileName = STYLE_FILE_NAME))
                ?: throw NullPointerException("json is null")
            Result.success(
                jsonMapper.decodeFromString<DynamicStylePathResponse>(json)
                    .toDomain()
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getDynamicStylesFromAssets(path: String): Result<DynamicStyle> {
        return try {
            val json = assetsManager.readTextFromFile(getStylePathFile(folderName = path, fileName = STYLE_FILE_NAME))
                ?: throw NullPointerException("json is null")
            Result.success(
                jsonMapper.decodeFromString<DynamicStyleResponse>(json)
                    .toDomain()
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getDynamicStylePreviewBytesFromAssets(
        dynamicPath: String,
        previewPath: String,
    ): Result<InputStream> {
        return try {
            // The preview is looked up inside the style's own folder, for example
            // styles/neon/preview.png for dynamicPath neon.
            val path = getStylePathFile(dynamicPath, previewPath)
            val inputStream = assetsManager.openFileInputStream(path)
            Result.success(inputStream ?: throw FileNotFoundException(path))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    companion object {
        private const val STYLE_FOLDER_NAME = "styles"
        private const val STYLE_FILE_NAME = "info.json"
    }
}
