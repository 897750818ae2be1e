/*
 * Reads tag packs from the database and from JSON info files in the app assets under the tag_packs
 * folder. Asset reads build a relative path with getRootPathFile, read its text through the assets
 * manager, decode it with the injected Json mapper and convert the response to a domain model. Any
 * failure comes back as Result.failure instead of being thrown. Database reads, writes and
 * observation go through the positive tag pack DAO, and private mappers convert between TagPack
 * and its database row.
 */
package org.cyridex.aiart.datasources.sources.local.tag_packs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import logging.Logger2
import org.cyridex.aiart.api.response.TagPackPathsResponse
import org.cyridex.aiart.api.response.TagPackResponse
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.TagPackPositiveDb
import org.cyridex.aiart.datasources.managers.IAssetsManager
import org.cyridex.aiart.datasources.sources.local.toDb
import org.cyridex.aiart.datasources.sources.local.toDomain
import org.cyridex.aiart.models.TagPack
import org.cyridex.aiart.models.TagPackDynamicPaths

class TagPackPositiveLocalDataSource(
    private val database: AiArtDatabase,
    private val assetsManager: IAssetsManager,
    private val jsonMapper: Json,
) : ITagPackPositiveLocalDataSource {

    /**
     * Has no backing field, so the assets manager resolves the path again on each access.
     */
    override val rootPath: String
        get() = assetsManager.getAssetsPath(TAG_PACKS_FOLDER_NAME)

    override suspend fun getTagPackById(id: String): TagPack? {
        return database.tagPackPositiveDao()
            .getById(id)
            ?.toDomain()
    }

    /**
     * Reads <path>/info.json inside tag_packs. A null text, a decode error or a read error all end
     * in the catch block and come back as Result.failure.
     */
    override suspend fun getTagPackFromAssets(path: String): Result<TagPack> {
        return try {
            val filePath = getRootPathFile(folderName = path, fileName = INFO_FILE_NAME)
            val jsonString: String? = assetsManager.readTextFromFile(filePath)
            // getOrThrow rethrows inside the try, so missing file text surfaces as the
            // NullPointerException below and is caught with the other errors.
            val response = runCatching {
                jsonString?.let { jsonMapper.decodeFromString<TagPackResponse>(it) }
                    ?: throw NullPointerException("json is null")
            }.getOrThrow()
            Result.success(response.toDomain())
        } catch (error: Exception) {
            // Report the failure before wrapping it
            getRootPathFile(folderName = path, fileName = INFO_FILE_NAME)
            Logger2.log()
            Result.failure(error)
        }
    }

    /**
     * Follows the same flow as getTagPackFromAssets, but reads the info.json at the root of
     * tag_packs and decodes it as the pack paths response.
     */
    override suspend fun getTagPacksDynamicPathsFromAssets(): Result<TagPackDynamicPaths> {
        return try {
            val filePath = getRootPathFile(fileName = INFO_FILE_NAME)
            val jsonString: String? = assetsManager.readTextFromFile(filePath)
            val response = runCatching {
                jsonString?.let { jsonMapper.decodeFromString<TagPackPathsResponse>(it) }
                    ?: throw NullPointerException("json is null")
            }.getOrThrow()
            Result.success(response.toDomain())
        } catch (error: Exception) {
            // Report the failure before wrapping it
            getRootPathFile(fileName = INFO_FILE_NAME)
            Logger2.log()
            Result.failure(error)
        }
    }

    private fun getRootPathFile(
        folderName: String? = null,
        fileName: String,
    ): String {
        // For example, folderName "pack1" gives "tag_packs/pack1/info.json", while a null
        // folderName drops the folder segment and gives "tag_packs/info.json".
        return "$TAG_PACKS_FOLDER_NAME/${folderName?.plus("/") ?: ""}$fileName"
    }

    private fun TagPack.toDb(): TagPackPositiveDb {
        return TagPackPositiveDb(
            id = id,
            previewPath = previewPath,
            title = title.toDb(),
            prompt = prompt.toDb(),
        )
    }

    private fun TagPackPositiveDb.toDomain(): TagPack {
        return TagPack(
            id = id,
            previewPath = previewPath,
            title = title.toDomain(),
            prompt = prompt.toDomain(),
        )
    }

    override suspend fun saveTagPacks(packs: List<TagPack>) {
        database.tagPackPositiveDao()
            .saveTagPacks(packs.map { it.toDb() })
    }

    override fun tagPacksFlow(): Flow<List<TagPack>> {
        return database.tagPackPositiveDao()
            .getTagPacksFlow()
            .map { packs ->
                packs.map { it.toDomain() }
            }
    }

    companion object {
        private const val TAG_PACKS_FOLDER_NAME = "tag_packs"
        private const val INFO_FILE_NAME = "info.json"
    }
}
