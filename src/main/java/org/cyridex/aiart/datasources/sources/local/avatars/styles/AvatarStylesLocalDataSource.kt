package org.cyridex.aiart.datasources.sources.local.avatars.styles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.avatars.styles.AvatarStyleDb
import org.cyridex.aiart.models.avatar.AvatarStyle
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.models.avatar.AvatarStyleInfo
import org.cyridex.aiart.models.avatar.toAvatarStyleId

class AvatarStylesLocalDataSource(
    private val database: AiArtDatabase,
) : IAvatarStylesLocalDataSource {
    /**
     * Each list the DAO emits is converted row by row, so collectors get a fresh domain list on
     * every emission, without isPoseControlled.
     */
    override fun avatarStylesFlow(): Flow<List<AvatarStyle>> =
        database.avatarStyleDao()
            .getAvatarStylesFlow()
            .map { list ->
                list.map {
                    it.toDomain()
                }
            }

    override suspend fun getStyle(styleId: AvatarStyleId): AvatarStyle? =
        database.avatarStyleDao()
            .getAvatarStyle(styleId.value)?.toDomain()

    override suspend fun getStyleInfo(styleId: AvatarStyleId): AvatarStyleInfo? =
        database.avatarStyleDao()
            .getAvatarStyle(styleId.value)?.toInfoDomain()

    override suspend fun saveAvatarStyles(styles: List<AvatarStyle>) =
        database.avatarStyleDao().saveAvatarStyles(styles.map { it.toDb() })

    override suspend fun saveAvatarStyleInfo(
        style: AvatarStyle,
        info: AvatarStyleInfo,
    ) = database.avatarStyleDao()
        .update(style.toInfoDb(info))

    /**
     * Writes isPoseControlled as null, which toInfoDomain later reads as having no info.
     */
    private fun AvatarStyle.toDb() = AvatarStyleDb(
        id = id,
        isPoseControlled = null,
        styleId = styleId.value,
        previewPath = previewPath,
        title = title,
        info = info,
    )

    /**
     * Builds the same row as toDb, but takes isPoseControlled and info from the info object rather
     * than from the style.
     */
    private fun AvatarStyle.toInfoDb(info: AvatarStyleInfo) = AvatarStyleDb(
        id = id,
        isPoseControlled = info.isPoseControlled,
        styleId = styleId.value,
        previewPath = previewPath,
        title = title,
        info = info.info,
    )

    private fun AvatarStyleDb.toDomain() = AvatarStyle(
        id = id,
        styleId = styleId.toAvatarStyleId(),
        previewPath = previewPath,
        title = title,
        info = info,
    )

    /**
     * Yields null whenever isPoseControlled is null, for example a row last written by
     * saveAvatarStyles, even if its info column is set.
     */
    private fun AvatarStyleDb.toInfoDomain() = isPoseControlled?.let {
        AvatarStyleInfo(
            isPoseControlled = it,
            info = info
        )
    }
}
