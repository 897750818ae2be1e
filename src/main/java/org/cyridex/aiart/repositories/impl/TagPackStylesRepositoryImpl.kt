/*
 * Loads tag pack style definitions through a pluggable strategy (currently only bundled assets),
 * records which style ids belong to the text and image groups in preferences, and persists the
 * styles in local storage. updateTagPack and updateTagPackLocal both run saveTagPackStyles with
 * AssetStrategy and log any failure. That run first fetches the path listing, then each pack in
 * turn, and returns at the first failure before anything is written. Reads of id lists and single
 * styles go straight to the data sources.
 */
package org.cyridex.aiart.repositories.impl

import logging.Logger
import org.cyridex.aiart.datasources.sources.local.prefs.IDynamicDataPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.tag_packs.ITagPackStyleLocalDataSource
import org.cyridex.aiart.models.TagPackDynamicPaths
import org.cyridex.aiart.models.TagPackStyle
import org.cyridex.aiart.repositories.api.ITagPackStylesRepository

class TagPackStylesRepositoryImpl(
    private val tagPackStyleLocalDataSource: ITagPackStyleLocalDataSource,
    private val dynamicDataPrefsDataSource: IDynamicDataPrefsDataSource,
) : ITagPackStylesRepository {

    /**
     * Emits whatever the local data source stores, so a successful update reaches collectors
     * through this flow.
     */
    override val tagPackStylesUpdates = tagPackStyleLocalDataSource.tagPackStylesFlow()

    private suspend fun saveTagPackStyles(strategy: IDataStrategy): Result<Unit> {
        val tagPackDynamicPathsResult = strategy.getTagPacksDynamicPathsFromAssets()
        if (tagPackDynamicPathsResult.isFailure) {
            // Falls back to TagPackStyleException if the failed result carries no exception.
            return Result.failure(tagPackDynamicPathsResult.exceptionOrNull() ?: TagPackStyleException())
        }
        tagPackDynamicPathsResult
            .onFailure { error -> return Result.failure(error) }.getOrThrow().let { tagPackDynamicPaths ->

                val textTagPackIds = mutableListOf<String>()
                val imageTagPackIds = mutableListOf<String>()
                val tagPacks = mutableListOf<TagPackStyle>()

                for (tagPackDynamicPath in tagPackDynamicPaths.textPaths) {
                    strategy.getTagPackFromAssets(tagPackDynamicPath.path).onFailure {
                        return Result.failure(it)
                    }.getOrThrow().run {
                        // Makes previewPath relative to storage root; with rootPath "r", pack path
                        // "p" and previewPath "a.png" the stored value is "r/p/a.png".
                        copy(
                            previewPath = "${tagPackStyleLocalDataSource.rootPath}/${tagPackDynamicPath.path}/$previewPath"
                        )
                    }.let { tagPack ->
                        textTagPackIds.add(tagPack.id)
                        // Ids keep the order of textPaths, and every pack also joins the shared
                        // list that is saved later.
                        tagPacks.add(tagPack)
                    }
                }

                // A failure here returns before any writes, discarding the text packs already
                // gathered.
                for (tagPackDynamicPath in tagPackDynamicPaths.imagePaths) {
                    strategy.getTagPackFromAssets(tagPackDynamicPath.path).onFailure {
                        return Result.failure(it)
                    }.getOrThrow().run {
                        copy(
                            previewPath = "${tagPackStyleLocalDataSource.rootPath}/${tagPackDynamicPath.path}/$previewPath"
                        )
                    }.let { tagPack ->
                        imageTagPackIds.add(tagPack.id)
                        tagPacks.add(tagPack)
                    }
                }

                // Both id lists are written to preferences before the styles themselves are saved.
                dynamicDataPrefsDataSource.setTextTagPackStyleIds(textTagPackIds)
                dynamicDataPrefsDataSource.setImageTagPackStyleIds(imageTagPackIds)

                tagPackStyleLocalDataSource.saveTagPackStyles(tagPacks)

                return Result.success(Unit)
            }
    }

    override suspend fun getImageTagPackStyleIds(): List<String> = dynamicDataPrefsDataSource.getImageTagPackStyleIds()

    override suspend fun getTagPackStyle(styleId: String): TagPackStyle =
        tagPackStyleLocalDataSource.getTagPackStyleById(styleId)

    override suspend fun getTextTagPackStyleIds(): List<String> = dynamicDataPrefsDataSource.getTextTagPackStyleIds()

    override suspend fun updateTagPack(): Result<Unit> {
        // Always takes the local asset path.
        return updateTagPackLocal()
    }

    override suspend fun updateTagPackLocal(): Result<Unit> {
        return saveTagPackStyles(AssetStrategy())
            .onFailure { Logger.logEvent(it) }
    }

    /**
     * Lets saveTagPackStyles read packs and their path listing without depending on where they
     * come from.
     */
    interface IDataStrategy {
        suspend fun getTagPackFromAssets(path: String): Result<TagPackStyle>
        suspend fun getTagPacksDynamicPathsFromAssets(): Result<TagPackDynamicPaths>
    }

    inner class AssetStrategy : IDataStrategy {
        override suspend fun getTagPackFromAssets(path: String): Result<TagPackStyle> =
            tagPackStyleLocalDataSource.getTagPackFromAssets(path)

        override suspend fun getTagPacksDynamicPathsFromAssets(): Result<TagPackDynamicPaths> =
            tagPackStyleLocalDataSource.getTagPacksDynamicPathsFromAssets()
    }

    /**
     * Used only when a failed path lookup supplies no exception of its own.
     */
    class TagPackStyleException : Exception("Unknown TagPackStyleException")
}
