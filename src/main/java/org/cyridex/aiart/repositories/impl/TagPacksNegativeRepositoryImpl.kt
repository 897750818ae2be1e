/*
 * Loads the negative tag packs bundled as assets, points each pack's preview path under the local
 * data source's root, and stores the packs along with separate text and image id lists. Reads go
 * straight to the local store or the prefs store. updateTagPacks hands off to updateTagPacksLocal,
 * which always picks AssetStrategy and runs saveTagPacks on it. Any failed load returns early,
 * before anything is written.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import logging.Logger
import org.cyridex.aiart.datasources.sources.local.prefs.ITagPackNegativePrefsDataSource
import org.cyridex.aiart.datasources.sources.local.tag_packs.ITagPackNegativeLocalDataSource
import org.cyridex.aiart.models.TagPack
import org.cyridex.aiart.models.TagPackDynamicPaths
import org.cyridex.aiart.repositories.api.ITagPacksNegativeRepository

class TagPacksNegativeRepositoryImpl(
    private val tagPackNegativeLocalDataSource: ITagPackNegativeLocalDataSource,
    private val tagPackNegativePrefsDataSource: ITagPackNegativePrefsDataSource,
) : ITagPacksNegativeRepository {

    /**
     * The flow is fetched once at construction, and every caller of getTagPackUpdates receives
     * this same instance.
     */
    private val tagPackUpdates: Flow<List<TagPack>> = tagPackNegativeLocalDataSource.tagPackFlow()

    override fun getTagPackUpdates() = tagPackUpdates

    override suspend fun getImageTagPackIds(): List<String> =
        tagPackNegativePrefsDataSource.getImageTagPackIds()

    override suspend fun getTextTagPackIds(): List<String> =
        tagPackNegativePrefsDataSource.getTextTagPackIds()

    override suspend fun getTagPack(
        id: String,
    ): TagPack? = tagPackNegativeLocalDataSource.getTagPackById(id)

    override suspend fun updateTagPacks(): Result<Unit> = updateTagPacksLocal()

    /**
     * The when has only an else branch, so AssetStrategy is always used; onFailure logs and passes
     * the Result through unchanged.
     */
    override suspend fun updateTagPacksLocal(): Result<Unit> =
        when {
            else -> AssetStrategy().let { it.saveTagPacks() }
        }.onFailure {
            Logger.error()
        }

    private suspend fun IDataStrategy.saveTagPacks(): Result<Unit> {
        val pathsResult = getTagPacksDynamicPathsFromAssets()
        if (pathsResult.isFailure) {
            // TagPackNegativeStyleException is only a fallback, used when the failed result gives
            // no exception.
            return Result.failure(pathsResult.exceptionOrNull() ?: TagPackNegativeStyleException())
        }
        val paths = pathsResult.getOrElse {
            return Result.failure(it)
        }

        val textTagPackIds = ArrayList<String>()
        val imageTagPackIds = ArrayList<String>()
        val tagPacks = ArrayList<TagPack>()

        // Text paths are processed before image paths, so in tagPacks all text packs come ahead of
        // image packs.
        for (path in paths.textPaths) {
            val tagPack = getTagPackFromAssets(path.path).getOrElse {
                return Result.failure(it)
            }

            textTagPackIds.add(tagPack.id)
            tagPacks.add(
                tagPack.copy(
                    previewPath = "${tagPackNegativeLocalDataSource.rootPath}/${path.path}/${tagPack.previewPath}"
                )
            )
        }

        for (path in paths.imagePaths) {
            val tagPack = getTagPackFromAssets(path.path).getOrElse {
                return Result.failure(it)
            }

            imageTagPackIds.add(tagPack.id)
            tagPacks.add(
                tagPack.copy(
                    previewPath = "${tagPackNegativeLocalDataSource.rootPath}/${path.path}/${tagPack.previewPath}"
                )
            )
        }

        // These writes happen only after every pack has loaded, so no partial list gets stored.
        tagPackNegativePrefsDataSource.setTextTagPackIds(textTagPackIds)
        tagPackNegativePrefsDataSource.setImageTagPackIds(imageTagPackIds)
        tagPackNegativeLocalDataSource.saveTagPack(tagPacks)
        return Result.success(Unit)
    }

    interface IDataStrategy {
        suspend fun getTagPackFromAssets(path: String): Result<TagPack>
        suspend fun getTagPacksDynamicPathsFromAssets(): Result<TagPackDynamicPaths>
    }

    /**
     * It is an inner class so that it can reach the outer repository's local data source.
     */
    inner class AssetStrategy : IDataStrategy {
        override suspend fun getTagPackFromAssets(path: String): Result<TagPack> =
            tagPackNegativeLocalDataSource.getTagPackFromAssets(path)

        override suspend fun getTagPacksDynamicPathsFromAssets(): Result<TagPackDynamicPaths> =
            tagPackNegativeLocalDataSource.getTagPacksDynamicPathsFromAssets()
    }

    /**
     * Used as the fallback failure cause in saveTagPacks.
     */
    class TagPackNegativeStyleException : Exception("Unknown TagPackNegativeStyleException")
}
