/*
 * Refreshes the positive tag packs from bundled assets and serves them to callers. An update gets
 * the dynamic path lists through an AssetStrategy and loads each pack. It rewrites each pack's
 * preview path under the local root, stores the text and image id lists in preferences, and then
 * saves every pack to the local data source. Reads use the same two sources: ids come from
 * preferences, and single packs and the update flow come from local storage.
 */
package org.cyridex.aiart.repositories.impl

import logging.Logger2
import org.cyridex.aiart.datasources.sources.local.prefs.ITagPacksPositivePrefsDataSource
import org.cyridex.aiart.datasources.sources.local.tag_packs.ITagPackPositiveLocalDataSource
import org.cyridex.aiart.models.TagPack
import org.cyridex.aiart.models.TagPackDynamicPaths
import org.cyridex.aiart.repositories.api.ITagPacksPositiveRepository

class TagPacksPositiveRepositoryImpl(
    private val tagPackPositiveLocalDataSource: ITagPackPositiveLocalDataSource,
    private val tagPackPositivePrefDataSource: ITagPacksPositivePrefsDataSource,
) : ITagPacksPositiveRepository {

    /**
     * The flow is taken once at construction, so every getTagPackUpdates call returns this same
     * instance.
     */
    private val tagPackUpdates = tagPackPositiveLocalDataSource.tagPacksFlow()

    // Data source strategies

    interface IDataStrategy {
        suspend fun getTagPacksDynamicPathsFromAssets(): Result<TagPackDynamicPaths>

        suspend fun getTagPackFromAssets(path: String): Result<TagPack>
    }

    /**
     * It is an inner class so it can reach the outer repository's local data source.
     */
    inner class AssetStrategy : IDataStrategy {
        override suspend fun getTagPacksDynamicPathsFromAssets() =
            tagPackPositiveLocalDataSource.getTagPacksDynamicPathsFromAssets()

        override suspend fun getTagPackFromAssets(path: String) =
            tagPackPositiveLocalDataSource.getTagPackFromAssets(path)
    }

    // Load and save methods
    private suspend fun saveTagPacks(strategy: IDataStrategy): Result<Unit> {
        val dynamicPathsResult = strategy.getTagPacksDynamicPathsFromAssets()
        if (dynamicPathsResult.isFailure) {
            // On a failed Result the exception is always present, so the fallback exception only
            // guards the type.
            return Result.failure(dynamicPathsResult.exceptionOrNull() ?: TagPackPositiveException())
        }
        val dynamicPaths = dynamicPathsResult.getOrElse { throwable ->
            return Result.failure(throwable)
        }
        val textTagPackStyleIds = mutableListOf<String>()
        val imageTagPackStyleIds = mutableListOf<String>()
        val updatedTagPacks = mutableListOf<TagPack>()
        // onFailure is inline, so its return leaves saveTagPacks at the first pack that fails to
        // load. Ids and packs gathered so far are dropped, and nothing is written.
        dynamicPaths.textPaths.forEach { path ->
            strategy.getTagPackFromAssets(path.path)
                .onSuccess { tagPack ->
                    textTagPackStyleIds.add(tagPack.id)
                    updatedTagPacks.add(
                        tagPack.copy(
                            previewPath = "${tagPackPositiveLocalDataSource.rootPath}/${path.path}/${tagPack.previewPath}"
                        )
                    )
                }.onFailure { exception -> return Result.failure(exception) }
        }
        dynamicPaths.imagePaths.forEach { path ->
            strategy.getTagPackFromAssets(path.path)
                .onSuccess { tagPack ->
                    imageTagPackStyleIds.add(tagPack.id)
                    // Image packs are appended after the text packs, so the saved list holds text
                    // packs first and then image packs.
                    updatedTagPacks.add(
                        tagPack.copy(
                            previewPath = "${tagPackPositiveLocalDataSource.rootPath}/${path.path}/${tagPack.previewPath}"
                        )
                    )
                }.onFailure { exception -> return Result.failure(exception) }
        }
        // These writes run only after every text and image pack has loaded.
        tagPackPositivePrefDataSource.setTextTagPackStyleIds(textTagPackStyleIds)
        tagPackPositivePrefDataSource.setImageTagPackStyleIds(imageTagPackStyleIds)
        tagPackPositiveLocalDataSource.saveTagPacks(updatedTagPacks)
        return Result.success(Unit)
    }

    // ITagPacksPositiveRepository

    override fun getTagPackUpdates() = tagPackUpdates

    override suspend fun getTextTagPackIds(): List<String> {
        return tagPackPositivePrefDataSource.getTextTagPackStyleIds()
    }

    override suspend fun getImageTagPackIds(): List<String> {
        return tagPackPositivePrefDataSource.getImageTagPackStyleIds()
    }

    override suspend fun getTagPack(styleId: String): TagPack? {
        return tagPackPositiveLocalDataSource.getTagPackById(styleId)
    }

    override suspend fun updateTagPacks(): Result<Unit> {
        // Delegates to the asset path, which is the only source wired in.
        return updateTagPacksLocal()
    }

    // from Assets
    override suspend fun updateTagPacksLocal(): Result<Unit> {
        // A failure is logged and then returned to the caller unchanged.
        return saveTagPacks(AssetStrategy())
            .onFailure { Logger2.logError() }
    }

    /**
     * Used only when a failed path lookup carries no exception of its own.
     */
    class TagPackPositiveException : Exception("Unknown TagPackPositiveException")
}
