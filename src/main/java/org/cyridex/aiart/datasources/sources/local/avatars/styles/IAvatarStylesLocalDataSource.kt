/*
 * Contract implemented by AvatarStylesLocalDataSource: a flow of all avatar styles, nullable
 * lookups by AvatarStyleId, a bulk save, and a save storing one style's info.
 */
package org.cyridex.aiart.datasources.sources.local.avatars.styles

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.avatar.AvatarStyle
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.models.avatar.AvatarStyleInfo

interface IAvatarStylesLocalDataSource {
    fun avatarStylesFlow(): Flow<List<AvatarStyle>>

    suspend fun getStyle(styleId: AvatarStyleId): AvatarStyle?

    suspend fun getStyleInfo(styleId: AvatarStyleId): AvatarStyleInfo?

    suspend fun saveAvatarStyles(styles: List<AvatarStyle>)

    suspend fun saveAvatarStyleInfo(
        style: AvatarStyle,
        info: AvatarStyleInfo,
    )
}
