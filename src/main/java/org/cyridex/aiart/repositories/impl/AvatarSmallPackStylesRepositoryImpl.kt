/*
 * Serves avatar small-pack styles from a local store and refreshes that store from a remote
 * source. Single-style reads and the style list come only from the local data source. The
 * container lookup also needs the style's info, read from the local cache or else fetched remotely
 * and then cached. Updates go through the IDataStrategy interface, whose one implementation here,
 * RemoteStrategy, loads the style list from the URL in MetaContent, rewrites each style's preview
 * path and title, and saves the whole list locally. A style must already be stored locally before
 * its info can be loaded.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.models.avatar.AvatarStyleId
import kotlinx.coroutines.flow.Flow
import logging.LoggerHolder
import org.cyridex.aiart.datasources.sources.local.avatars.styles.IAvatarSmallPackStylesLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.small_pack_styles.IAvatarSmallPackStylesRemoteDataSource
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyle
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyleContainer
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyleInfo
import org.cyridex.aiart.repositories.api.IAvatarSmallPackStylesRepository

class AvatarSmallPackStylesRepositoryImpl(
    private val styleRemoteDataSource: IAvatarSmallPackStylesRemoteDataSource,
    private val styleLocalDataSource: IAvatarSmallPackStylesLocalDataSource,
) : IAvatarSmallPackStylesRepository {

    override suspend fun getAvatarSmallPackStyle(
        styleId: String?
    ): AvatarSmallPackStyle? {
        // A null styleId returns null without touching storage.
        return styleId?.let {
            styleLocalDataSource.getStyle(AvatarStyleId(styleId))
        }
    }

    override suspend fun getAvatarSmallPackStyle(
        styleId: String?,
        metaContent: MetaContent
    ): AvatarSmallPackStyleContainer? {
        return styleId?.let {
            // The result is null if the style is not stored locally, or if its info is neither
            // cached nor fetched; getOrNull turns a remote failure into null.
            styleLocalDataSource.getStyle(AvatarStyleId(styleId))?.let { style ->
                val styleInfoUrl = metaContent.getAvatarSmallPackStyleInfo(style.id)
                // Cached info first, otherwise fetch it remotely and cache it
                (styleLocalDataSource.getStyleInfo(AvatarStyleId(styleId))
                    ?: styleRemoteDataSource.getAvatarSmallPackStyleInfo(styleInfoUrl).getOrNull()?.also {
                        // Info is cached only after a successful fetch, so a later call for the
                        // same style reads it locally.
                        styleLocalDataSource.saveAvatarSmallPackStyleInfo(style, it)
                    })?.let { info ->
                    AvatarSmallPackStyleContainer(avatarSmallPackStyle = style, info = info)
                }
            }
        }
    }

    override fun getAvatarSmallPackStyles(): Flow<List<AvatarSmallPackStyle>> {
        return styleLocalDataSource.avatarSmallPackStylesFlow()
    }

    override suspend fun updateAvatarSmallPackStyles(
        metaContent: MetaContent,
        langContent: Map<String, String>,
    ): Result<Unit> {
        return updateAvatarSmallPackStylesRemote(metaContent, langContent)
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun updateAvatarSmallPackStylesRemote(
        metaContent: MetaContent,
        langContent: Map<String, String>
    ): Result<Unit> {
        // On failure the message is logged, and the same failed Result is still returned to the
        // caller.
        return RemoteStrategy().updateAvatarStylesByStrategy(metaContent, langContent)
            .onFailure {
                LoggerHolder.logSupaAction { "Unable to get styles from remote source!" }
            }
    }

    private suspend fun IDataStrategy.updateAvatarStylesByStrategy(
        metaContent: MetaContent,
        langContent: Map<String, String>,
    ): Result<Unit> {
        val stylesResult = getAvatarSmallPackStyles(metaContent.avatarSmallPackStyles)
        // The failure is passed on with its own exception; StyleException is used only if no
        // exception is attached.
        if (stylesResult.isFailure) {
            return Result.failure(stylesResult.exceptionOrNull() ?: StyleException())
        }
        val styles = stylesResult.getOrElse { return Result.failure(it) }
        // For example, a style with id "neon" and a langContent entry "neon" to "Neon" is saved
        // with the title "Neon". Its preview path is rebuilt from the folder "neon" and its old
        // previewPath. A style id with no langContent entry gets an empty title.
        styles.map { style ->
            val name = langContent[style.id].orEmpty()

            style.copy(
                previewPath = metaContent.getAvatarSmallPackStylePreviewPath(
                    folderId = style.id,
                    previewPath = style.previewPath
                ),
                title = name
            )
        }.let {
            // The full rewritten list is stored in one call.
            styleLocalDataSource.saveAvatarSmallPackStyles(it)
        }
        return Result.success(Unit)
    }

    /**
     * Abstracts where style data comes from; updateAvatarStylesByStrategy calls only
     * getAvatarSmallPackStyles.
     */
    interface IDataStrategy {
        suspend fun getAvatarSmallPackStyleInfo(
            url: String
        ): Result<AvatarSmallPackStyleInfo>

        suspend fun getAvatarSmallPackStyles(
            url: String,
        ): Result<List<AvatarSmallPackStyle>>
    }

    /**
     * It is an inner class so that it can reach the outer class's styleRemoteDataSource.
     */
    inner class RemoteStrategy : IDataStrategy {

        override suspend fun getAvatarSmallPackStyleInfo(
            url: String
        ): Result<AvatarSmallPackStyleInfo> {
            return styleRemoteDataSource.getAvatarSmallPackStyleInfo(url)
        }

        override suspend fun getAvatarSmallPackStyles(
            url: String,
        ): Result<List<AvatarSmallPackStyle>> {
            return styleRemoteDataSource.getAvatarSmallPackStyles(
                url = url
            )
        }
    }

    class StyleException : Exception("Unknown StyleException")
}
