/*
 * Decodes one named style category; a missing name or items field fails decoding.
 */
package org.cyridex.aiart.api.response.avatars.avatar_small_pack_styles

import kotlinx.serialization.Serializable

@Serializable
data class AvatarSmallPackStyleCategoryContentResponse(
    val name: String,
    val items: List<AvatarSmallPackStyleItemContentResponse>,
)
