/*
 * Keeps TagPackStyle values in the positive tag pack table and reads their asset files through a
 * TagPackPositiveLocalDataSource that it builds itself. Database reads and writes convert between
 * TagPackStyle and TagPackPositiveDb field by field with the private mappers at the end. Asset
 * reads are delegated to the positive source, and its results are copied into TagPackStyle.
 */
package org.cyridex.aiart.datasources.sources.local.tag_packs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.TagPackPositiveDb
import org.cyridex.aiart.datasources.managers.IAssetsManager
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

    // The styles sit in the positive tag packs' assets and table, so the positive source reads them.
    private val tagPackPositiveLocalDataSource = TagPackPositiveLocalDataSource(database, assetsManager, jsonMapper)

    /**
     * Computed on every access, so it always follows whatever path the assets manager gives for
     * the tag_packs folder.
     */
    override val rootPath: String
        get() = assetsManager.getAssetsPath(TAG_PACKS_FOLDER_NAME)

    override fun tagPackStylesFlow(): Flow<List<TagPackStyle>> {
        return database.tagPackPositiveDao()
            .getTagPacksFlow()
            .map { styles -> styles.map { it.toDomain() } }
    }

    /**
     * Converts the whole list first and then hands it to the DAO in one call.
     */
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

    /**
     * Keeps the positive source's Result: a failure passes through unchanged, and a success is
     * copied field by field into a TagPackStyle.
     */
    override suspend fun getTagPackFromAssets(path: String): Result<TagPackStyle> =
        tagPackPositiveLocalDataSource.getTagPackFromAssets(path)
            .map { TagPackStyle(id = it.id, previewPath = it.previewPath, title = it.title, prompt = it.prompt) }

    override suspend fun getTagPacksDynamicPathsFromAssets(): Result<TagPackDynamicPaths> =
        tagPackPositiveLocalDataSource.getTagPacksDynamicPathsFromAssets()

    /**
     * title and prompt go through the toDb imported from the local package, while id and
     * previewPath are copied as they are.
     */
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
        /**
         * The folder name handed to the assets manager to build rootPath.
         */
        private const val TAG_PACKS_FOLDER_NAME = "tag_packs"
    }
}
