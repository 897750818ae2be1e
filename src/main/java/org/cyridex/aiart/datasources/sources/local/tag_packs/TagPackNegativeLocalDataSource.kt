/*
 * Keeps negative tag packs in the Room database and reads their descriptions from the bundled
 * assets. Asset reads build a path under the tag_packs_negative folder, decode the JSON into
 * response types and map them to domain models. Those reads return Result and log a warning on
 * failure instead of throwing. Database reads and writes go through the negative DAO and convert
 * rows with the private mappers below.
 */
package org.cyridex.aiart.datasources.sources.local.tag_packs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.LoggerHolder
import org.cyridex.aiart.api.response.TagPackPathsResponse
import org.cyridex.aiart.api.response.TagPackResponse
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.TagPackNegativeDb
import org.cyridex.aiart.datasources.managers.IAssetsManager
import org.cyridex.aiart.datasources.sources.local.toDb
import org.cyridex.aiart.datasources.sources.local.toDomain
import org.cyridex.aiart.models.TagPack
import org.cyridex.aiart.models.TagPackDynamicPaths

internal class TagPackNegativeLocalDataSource(
    private val database: AiArtDatabase,
    private val assetsManager: IAssetsManager,
    private val jsonMapper: Json,
) : ITagPackNegativeLocalDataSource {

    /**
     * Recomputed on every access by asking the assets manager for the folder path; nothing is
     * cached.
     */
    override val rootPath: String
        get() = assetsManager.getAssetsPath(TAG_PACKS_FOLDER_NAME)

    // Path relative to the assets root: "tag_packs_negative/[folderName/]fileName"
    private fun getRootPathFile(folderName: String? = null, fileName: String): String =
        "$TAG_PACKS_FOLDER_NAME/${folderName?.plus("/").orEmpty()}$fileName"

    /**
     * Arguments are passed by position, so their order must match the TagPackNegativeDb
     * constructor; the nested title and prompt use the imported mappers.
     */
    private fun TagPack.toDb(): TagPackNegativeDb =
        TagPackNegativeDb(id, previewPath, title.toDb(), prompt.toDb())

    private fun TagPackNegativeDb.toDomain(): TagPack =
        TagPack(id, previewPath, title.toDomain(), prompt.toDomain())

    /**
     * Every list the DAO emits is converted row by row, so the flow updates whenever the table
     * changes.
     */
    override fun tagPackFlow(): Flow<List<TagPack>> {
        return database.tagPackNegativeDao()
            .getTagPacksFlow()
            .map { it.map { it.toDomain() } }
    }

    /**
     * Returns null when no row has this id.
     */
    override suspend fun getTagPackById(id: String): TagPack? {
        return database.tagPackNegativeDao().getById(id)?.toDomain()
    }

    /**
     * The whole list is converted first and handed to the DAO in a single call.
     */
    override suspend fun saveTagPack(tagPacks: List<TagPack>) {
        database.tagPackNegativeDao().saveTagPacks(tagPacks.map { it.toDb() })
    }

    /**
     * For path "packA" this reads "tag_packs_negative/packA/info.json". A missing file turns into
     * a thrown NullPointerException, so missing files and decoding errors both end as a logged
     * failure.
     */
    override suspend fun getTagPackFromAssets(path: String): Result<TagPack> = try {
        val response = assetsManager.readTextFromFile(
            filename = getRootPathFile(path, INFO_FILE_NAME),
        )
            ?.let { jsonMapper.decodeFromString<TagPackResponse>(it) }
            ?: throw NullPointerException("json is null")
        Result.success(response.toDomain())
    } catch (e: Exception) {
        LoggerHolder.logger.w("Error getting tag pack from assets: ${getRootPathFile(path, INFO_FILE_NAME)}")
        Result.failure(e)
    }

    /**
     * Reads the top-level "tag_packs_negative/info.json", which lists the pack paths; a missing
     * file or bad JSON produces a logged Result.failure.
     */
    override suspend fun getTagPacksDynamicPathsFromAssets(): Result<TagPackDynamicPaths> = try {
        val response = assetsManager.readTextFromFile(getRootPathFile(fileName = INFO_FILE_NAME))
            ?.let { jsonMapper.decodeFromString<TagPackPathsResponse>(it) }
            ?: throw NullPointerException("json is null")
        Result.success(response.toDomain())
    } catch (e: Exception) {
        LoggerHolder.logger.w("Error getting tag pack list from assets: ${getRootPathFile(fileName = INFO_FILE_NAME)}")
        Result.failure(e)
    }

    companion object {
        private const val INFO_FILE_NAME = "info.json"
        private const val TAG_PACKS_FOLDER_NAME = "tag_packs_negative"
    }
}
