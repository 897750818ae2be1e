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
import org.cyridex.aiart.datasources.sources.local.dynamic.toDomain
import org.cyridex.aiart.datasources.sources.local.toDb
import org.cyridex.aiart.datasources.sources.local.toDomain
import org.cyridex.aiart.models.TagPackDynamicPaths
import org.cyridex.aiart.models.TagPackStyle

/**
 * Tag pack styles from the "tag_packs" assets. The schema's TagPackStyleDb table became
 * TagPackPositiveDb (Migration38to39, same column layout), so the styles are kept there.
 */
class TagPackStyleLocalDataSource(
    private val database: AiArtDatabase,
    private val assetsManager: IAssetsManager,
    private val jsonMapper: Json,
) : ITagPackStyleLocalDataSource {

    override val rootPath: String
        get() = assetsManager.getAssetsPath(TAG_PACKS_FOLDER_NAME)

    override fun tagPackStylesFlow(): Flow<List<TagPackStyle>> {
        return database.tagPackPositiveDao()
            .getTagPacksFlow()
            .map { styles -> styles.map { it.toDomain() } }
    }

    override suspend fun saveTagPackStyles(tagPacks: List<TagPackStyle>) {
        database.tagPackPositiveDao()
            .saveTagPacks(tagPacks.map { it.toDb() })
    }

    /**
     * Throws NoSuchElementException when no stored style has this id.
     */
    override suspend fun getTagPackStyleById(styleId: String): TagPackStyle {
        return database.tagPackPositiveDao()
            .getById(styleId)
            ?.toDomain()
            ?: throw NoSuchElementException("No tag pack style with id $styleId")
    }

    override suspend fun getTagPackFromAssets(path: String): Result<TagPackStyle> {
        return try {
            val filePath = getRootPathFile(folderName = path, fileName = INFO_FILE_NAME)
            val jsonString: String? = assetsManager.readTextFromFile(filePath)
            val response = runCatching {
                jsonString?.let { jsonMapper.decodeFromString<TagPackResponse>(it) }
                    ?: throw NullPointerException("json is null")
            }.getOrThrow()
            Result.success(response.toDomainStyle())
        } catch (error: Exception) {
            Logger2.log(error)
            Result.failure(error)
        }
    }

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
            Logger2.log(error)
            Result.failure(error)
        }
    }

    private fun getRootPathFile(
        folderName: String? = null,
        fileName: String,
    ): String {
        return "$TAG_PACKS_FOLDER_NAME/${folderName?.plus("/") ?: ""}$fileName"
    }

    private fun TagPackResponse.toDomainStyle(): TagPackStyle {
        return TagPackStyle(
            id = id,
            title = title.toDomain(),
            previewPath = preview,
            prompt = prompt.toDomain(),
        )
    }

    private fun TagPackStyle.toDb(): TagPackPositiveDb {
        return TagPackPositiveDb(
            id = id,
            previewPath = previewPath,
            title = title.toDb(),
            prompt = prompt.toDb(),
        )
    }

    private fun TagPackPositiveDb.toDomain(): TagPackStyle {
        return TagPackStyle(
            id = id,
            previewPath = previewPath,
            title = title.toDomain(),
            prompt = prompt.toDomain(),
        )
    }

    companion object {
        private const val TAG_PACKS_FOLDER_NAME = "tag_packs"
        private const val INFO_FILE_NAME = "info.json"
    }
}
