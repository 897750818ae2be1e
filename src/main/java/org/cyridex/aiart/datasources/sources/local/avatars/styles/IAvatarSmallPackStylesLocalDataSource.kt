/*
 * Declares the local store for small-pack avatar styles: a live flow of all styles, nullable
 * lookups of a style or its info by AvatarStyleId, a bulk save, and a save that pairs one style
 * with its info.
 */
package org.cyridex.aiart.datasources.sources.local.avatars.styles

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyle
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyleInfo
import org.cyridex.aiart.models.avatar.AvatarStyleId

interface IAvatarSmallPackStylesLocalDataSource {
    fun avatarSmallPackStylesFlow(): Flow<List<AvatarSmallPackStyle>>

    suspend fun getStyle(styleId: AvatarStyleId): AvatarSmallPackStyle?

    suspend fun getStyleInfo(styleId: AvatarStyleId): AvatarSmallPackStyleInfo?

    suspend fun saveAvatarSmallPackStyles(styles: List<AvatarSmallPackStyle>)

    suspend fun saveAvatarSmallPackStyleInfo(
        style: AvatarSmallPackStyle,
        info: AvatarSmallPackStyleInfo,
    )
}
