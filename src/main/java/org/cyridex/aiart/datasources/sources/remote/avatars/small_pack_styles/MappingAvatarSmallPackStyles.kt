/*
 * Converts small pack style responses into domain models, replacing unusable or missing values
 * with fixed defaults.
 */
package org.cyridex.aiart.datasources.sources.remote.avatars.small_pack_styles

import org.cyridex.aiart.api.response.avatars.avatar_small_pack_styles.AvatarSmallPackStyleInfoResponse
import org.cyridex.aiart.api.response.avatars.avatar_small_pack_styles.AvatarSmallPackStyleItemContentResponse
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyle
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyleInfo
import org.cyridex.aiart.models.avatar.AvatarStyleId

/**
 * avatarsCount arrives as text and is parsed leniently: "12" gives 12, while "12 avatars" or ""
 * gives 0. The title is always empty.
 */
internal fun AvatarSmallPackStyleItemContentResponse.toDomain(): AvatarSmallPackStyle =
    AvatarSmallPackStyle(
        id = this.id,
        styleId = AvatarStyleId(this.uniqueId),
        avatarsCount = this.avatarsCount.toIntOrNull() ?: 0,
        previewPath = this.preview,
        title = "",
    )

/**
 * A null isPoseControlled is treated as false.
 */
internal fun AvatarSmallPackStyleInfoResponse.toDomain(): AvatarSmallPackStyleInfo =
    AvatarSmallPackStyleInfo(
        styleId = AvatarStyleId(this.styleId),
        isPoseControlled = this.isPoseControlled ?: false,
    )
