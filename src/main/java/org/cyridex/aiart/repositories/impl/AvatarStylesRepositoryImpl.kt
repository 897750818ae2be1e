/*
 * Serves avatar styles from local storage and refreshes them from a remote source. Style lists are
 * read only from the local data source. Per-style info is fetched remotely on a local miss and
 * then saved locally. A refresh loads the style list through an IDataStrategy, rewrites each
 * style's title and preview path from the supplied metadata and language map, and saves the list
 * locally.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.models.avatar.AvatarStyleId
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.datasources.sources.local.avatars.styles.IAvatarStylesLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.styles.IAvatarStylesRemoteDataSource
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.avatar.AvatarStyle
import org.cyridex.aiart.models.avatar.AvatarStyleContainer
import org.cyridex.aiart.models.avatar.AvatarStyleInfo
import org.cyridex.aiart.repositories.api.IAvatarStylesRepository

internal class AvatarStylesRepositoryImpl(
    private val styleRemoteDataSource: IAvatarStylesRemoteDataSource,
    private val styleLocalDataSource: IAvatarStylesLocalDataSource,
) : IAvatarStylesRepository {

    /**
     * A null id returns null without querying storage.
     */
    override suspend fun getAvatarStyle(styleId: String?): AvatarStyle? {
        return styleId?.let { styleLocalDataSource.getStyle(AvatarStyleId(it)) }
    }

    override suspend fun getAvatarStyle(
        styleId: String?,
        metaContent: MetaContent,
        lang: Lang
    ): AvatarStyleContainer? {
        // Returns null before any metadata lookup when the id is null or the style is not stored
        // locally.
        val style = styleId?.let { styleLocalDataSource.getStyle(AvatarStyleId(it)) } ?: return null
        val url = metaContent.getAvatarStyleInfo(style.id)
        // Local info is tried first. On a miss it is downloaded from the URL that metaContent
        // gives for this style and saved, so later calls are served locally.
        val info = with(styleLocalDataSource) {
            getStyleInfo(AvatarStyleId(styleId))
                ?: styleRemoteDataSource.getAvatarStyleInfo(url, lang).getOrNull()?.also {
                    saveAvatarStyleInfo(style, it)
                }
        }
        // A remote failure leaves info null, so the caller gets no container even though the style
        // itself exists.
        if (info == null) return null
        return AvatarStyleContainer(style, info)
    }

    override fun getAvatarStyles(): Flow<List<AvatarStyle>> {
        return styleLocalDataSource.avatarStylesFlow()
    }

    override suspend fun updateAvatarStyles(
        metaContent: MetaContent,
        langContent: Map<String, String>
    ): Result<Unit> {
        // Delegates to the remote refresh path unchanged.
        return updateAvatarStylesRemote(metaContent, langContent)
    }

    override suspend fun updateAvatarStylesRemote(
        metaContent: MetaContent,
        langContent: Map<String, String>
    ): Result<Unit> {
        return updateAvatarStylesByStrategy(
            strategy = RemoteStrategy(),
            metaContent = metaContent,
            langContent = langContent,
        )
    }

    /**
     * Abstracts where the style list and style info are loaded from, so
     * updateAvatarStylesByStrategy does not depend on the source.
     */
    interface IDataStrategy {
        suspend fun getAvatarStyleInfo(url: String, lang: Lang): Result<AvatarStyleInfo>
        suspend fun getAvatarStyles(url: String): Result<List<AvatarStyle>>
    }

    /**
     * Inner so it can reach the enclosing repository's remote data source.
     */
    inner class RemoteStrategy : IDataStrategy {

        override suspend fun getAvatarStyleInfo(url: String, lang: Lang): Result<AvatarStyleInfo> {
            return styleRemoteDataSource.getAvatarStyleInfo(url, lang)
        }

        override suspend fun getAvatarStyles(url: String): Result<List<AvatarStyle>> {
            return styleRemoteDataSource.getAvatarStyles(url)
        }
    }

    private suspend fun updateAvatarStylesByStrategy(
        strategy: IDataStrategy,
        metaContent: MetaContent,
        langContent: Map<String, String>
    ): Result<Unit> {
        // metaContent.avatarStyles is passed as the URL of the style list.
        val result = strategy.getAvatarStyles(metaContent.avatarStyles)
        if (result.isFailure) {
            // Falls back to StyleException if the failed result carries no exception.
            return Result.failure(result.exceptionOrNull() ?: StyleException())
        }
        val styles = result.getOrElse { return Result.failure(it) }
            .map {
                // A style with no entry in langContent gets an empty title, replacing
                // whatever the remote value held.
                val description = langContent[it.id].orEmpty()
                // The preview path is resolved through metaContent, with the remote value passed
                // in as the second argument.
                it.copy(
                    previewPath = metaContent.getAvatarStylePreviewPath(it.id, it.previewPath),
                    title = description
                )
            }
        // The whole mapped list is handed to local storage, which is the source that the read
        // methods query.
        styleLocalDataSource.saveAvatarStyles(styles)
        return Result.success(Unit)
    }

    class StyleException : Exception("Unknown StyleException")
}
