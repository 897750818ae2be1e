/*
 * Keeps a local store of dynamic styles in step with a remote list of style categories, and
 * answers reads from that store and from preferences. A refresh fetches categories through a
 * strategy, using the URL in the meta content. It splits their styles into text and image groups
 * and fills in each style's preview path and localized title. It then writes both id lists to
 * preferences and saves only the text styles locally. Single-style reads and the live style flow
 * come from the local data source, while the id lists come from preferences.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import logging.Logger
import org.cyridex.aiart.datasources.sources.local.dynamic.styles.IStyleLocalDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IStylesPrefsDataSource
import org.cyridex.aiart.datasources.sources.remote.styles.IStylesRemoteDataSource
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.dynamic.DynamicStyle
import org.cyridex.aiart.models.dynamic.DynamicStyleInfo
import org.cyridex.aiart.models.dynamic.DynamicStyleWithInfo
import org.cyridex.aiart.models.dynamic.StyleCategory
import org.cyridex.aiart.models.dynamic.StyleCategoryId
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.repositories.api.IStylesRepository

class StylesRepositoryImpl(
    private val styleRemoteDataSource: IStylesRemoteDataSource,
    private val styleLocalDataSource: IStyleLocalDataSource,
    private val stylesPrefsDataSource: IStylesPrefsDataSource,
) : IStylesRepository {

    /**
     * The flow is obtained once at construction, and this same instance is handed to every caller
     * of getDynamicStylesUpdates.
     */
    private val dynamicStylesUpdates: Flow<List<DynamicStyle>> = styleLocalDataSource.dynamicStylesFlow()

    override fun getDynamicStylesUpdates() = dynamicStylesUpdates

    /**
     * Abstracts where categories come from, because downloadStyles accepts any implementation;
     * RemoteStrategy is the only one defined here.
     */
    interface IDataStrategy {
        suspend fun getStyleCategories(url: String): Result<List<StyleCategory>>
    }

    /**
     * Declared inner so that it can reach the enclosing repository's remote data source.
     */
    inner class RemoteStrategy : IDataStrategy {
        override suspend fun getStyleCategories(url: String): Result<List<StyleCategory>> {
            return styleRemoteDataSource.getDynamicStylesCategories(url)
        }
    }

    override suspend fun getImageToImageStyleIds(): List<StyleServerId> {
        return stylesPrefsDataSource.getImageToImageStyleIds()
    }

    override suspend fun getTextToImageStyleIds(): List<StyleServerId> {
        return stylesPrefsDataSource.getTextToImageStyleIds()
    }

    override suspend fun getDynamicStyle(styleId: StyleServerId): DynamicStyle? {
        return styleLocalDataSource.getDynamicStyleById(styleId)
    }

    override suspend fun getDynamicStyleWithInfo(
        styleId: StyleServerId,
        metaContent: MetaContent,
        lang: Lang,
    ): DynamicStyleWithInfo? {
        // Returns null when no style with this id is stored locally.
        val dynamicStyle = styleLocalDataSource.getDynamicStyleById(styleId) ?: return null
        // Info is built with no width optimisation and no prompts; metaContent and lang are not
        // read here.
        return DynamicStyleWithInfo(
            style = dynamicStyle,
            info = DynamicStyleInfo(
                serverId = dynamicStyle.serverId,
                optimizedInputImageWidth = false,
                prompts = null,
            ),
        )
    }

    override suspend fun updateStyles(
        metaContent: MetaContent,
        langContent: Map<String, String>,
    ): Result<Unit> {
        // A refresh always goes to the remote path.
        return updateStylesRemote(metaContent, langContent)
    }

    override suspend fun updateStylesRemote(
        metaContent: MetaContent,
        langContent: Map<String, String>,
    ): Result<Unit> {
        return downloadStyles(
            strategy = RemoteStrategy(),
            metaContent = metaContent,
            langContent = langContent,
        ).onFailure {
            // The failure is logged, and the same failed Result is still returned to the caller.
            Logger.logError()
        }
    }

    private suspend fun downloadStyles(
        strategy: IDataStrategy,
        metaContent: MetaContent,
        langContent: Map<String, String>,
    ): Result<Unit> {
        // Ids are collected in category order, so a style listed in two categories of the same
        // kind is recorded twice.
        val dynamicStylesServerIds = mutableListOf<StyleServerId>()
        val inlineStylesServerIds = mutableListOf<StyleServerId>()

        val categoriesResult = strategy.getStyleCategories(url = metaContent.styles)
        // A failure without a cause is reported as StyleException
        if (categoriesResult.isFailure) {
            return Result.failure(categoriesResult.exceptionOrNull() ?: StyleException())
        }
        // This point is reached only on success, so the early return inside getOrElse acts purely
        // as a type guard.
        val categories = categoriesResult
            .getOrElse { error ->
                return Result.failure(error)
            }

        val filteredStyles = mutableListOf<DynamicStyle>()

        // A category that is neither text nor image styles is skipped, and a category flagged as
        // both takes the text branch because when picks the first match.
        categories.forEach { category ->
            when {
                category.id.isTextStyles -> {
                    val styles = category.styles.map { style ->
                        dynamicStylesServerIds.add(style.serverId)
                        // The copy keeps the server id. A folderId missing from langContent gives
                        // an empty title; for example, with {"a" to "Anime"}, folder "b" gets "".
                        style.copy(
                            previewPath = metaContent.getStylePreviewPatch(style.folderId, style.previewPath),
                            title = langContent[style.folderId].orEmpty(),
                        )
                    }

                    filteredStyles.addAll(styles)
                }

                // Image styles only record their ids; they are not saved locally
                category.id.isImageStyles -> {
                    category.styles.map { style ->
                        inlineStylesServerIds.add(style.serverId)
                        style.copy(
                            previewPath = metaContent.getStylePreviewPatch(style.folderId, style.previewPath),
                            title = langContent[style.folderId].orEmpty(),
                        )
                    }
                }
            }
        }

        // Both preference lists are overwritten even when empty, so a refresh with no image
        // categories clears the stored image ids. The preferences are written before the local
        // save runs.
        stylesPrefsDataSource.setTextToImageStyleIds(dynamicStylesServerIds)
        stylesPrefsDataSource.setImageToImageStyleIds(inlineStylesServerIds)

        styleLocalDataSource.saveDynamicStyles(styles = filteredStyles)

        return Result.success(Unit)
    }

    class StyleException : Exception("Unknown StyleException")
}
