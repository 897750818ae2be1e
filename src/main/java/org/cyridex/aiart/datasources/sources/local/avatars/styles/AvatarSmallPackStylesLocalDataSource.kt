/*
 * Stores and reads small-pack avatar styles through the database's small-pack style DAO,
 * converting between domain models and one row type. Styles and their info share that row, and the
 * info is just the nullable pose-controlled flag. Saving styles writes rows with the flag null,
 * while saving info rewrites the row with the flag set. Reads by style id pass its string value,
 * and info exists only once the flag is non-null.
 */
package org.cyridex.aiart.datasources.sources.local.avatars.styles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.avatars.styles.AvatarSmallPackStyleDb
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyle
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyleInfo
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.models.avatar.toAvatarStyleId

internal class AvatarSmallPackStylesLocalDataSource(
    private val database: AiArtDatabase,
) : IAvatarSmallPackStylesLocalDataSource {

    override fun avatarSmallPackStylesFlow(): Flow<List<AvatarSmallPackStyle>> {
        // Maps each list the DAO flow emits, so collectors get a fresh domain list on every
        // database emission.
        return database.avatarSmallPackStyleDao().getAvatarSmallPackStylesFlow().map { avatarStylesDb ->
            avatarStylesDb.map { styleDb ->
                styleDb.toDomain()
            }
        }
    }

    override suspend fun saveAvatarSmallPackStyles(styles: List<AvatarSmallPackStyle>) {
        database.avatarSmallPackStyleDao().saveAvatarSmallPackStyles(styles.map { it.toDb() })
    }

    override suspend fun saveAvatarSmallPackStyleInfo(style: AvatarSmallPackStyle, info: AvatarSmallPackStyleInfo) {
        // Builds a complete row from the style and the flag, so the style's current fields are
        // written along with it.
        database.avatarSmallPackStyleDao().update(style.toInfoDb(info))
    }

    override suspend fun getStyle(styleId: AvatarStyleId): AvatarSmallPackStyle? {
        return database.avatarSmallPackStyleDao().getAvatarSmallPackStyle(styleId.value)?.toDomain()
    }

    override suspend fun getStyleInfo(styleId: AvatarStyleId): AvatarSmallPackStyleInfo? {
        // Reads the same row as getStyle; null means either no row or a row whose flag is still
        // null.
        return database.avatarSmallPackStyleDao().getAvatarSmallPackStyle(styleId.value)?.toInfoDomain()
    }

    private fun AvatarSmallPackStyle.toDb(): AvatarSmallPackStyleDb =
        AvatarSmallPackStyleDb(
            id = id,
            avatarsCount = avatarsCount,
            previewPath = previewPath,
            title = title,
            styleId = styleId.value,

            isPoseControlled = null
        )

    /**
     * Turns the stored string back into a style id and passes the nullable flag through unchanged.
     */
    private fun AvatarSmallPackStyleDb.toDomain(): AvatarSmallPackStyle =
        AvatarSmallPackStyle(
            id = id,
            avatarsCount = avatarsCount,
            previewPath = previewPath,
            title = title,
            styleId = styleId.toAvatarStyleId(),

            isPoseControlled = isPoseControlled
        )

    private fun AvatarSmallPackStyle.toInfoDb(info: AvatarSmallPackStyleInfo): AvatarSmallPackStyleDb =
        AvatarSmallPackStyleDb(
            id = id,
            isPoseControlled = info.isPoseControlled,

            avatarsCount = avatarsCount,
            previewPath = previewPath,
            title = title,
            styleId = styleId.value
        )

    // No info is stored until the pose-controlled flag is known
    private fun AvatarSmallPackStyleDb.toInfoDomain(): AvatarSmallPackStyleInfo? =
        isPoseControlled?.let {
            AvatarSmallPackStyleInfo(
                styleId = styleId.toAvatarStyleId(),
                isPoseControlled = it,
            )
        }

}
