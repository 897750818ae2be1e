/*
 * Decodes a JSON object whose required content array holds style category entries.
 */
package org.cyridex.aiart.api.response.avatars.avatar_small_pack_styles

import kotlinx.serialization.Serializable

@Serializable
data class AvatarSmallPackStyleCategoriesContentResponse(
    val content: List<AvatarSmallPackStyleCategoryContentResponse>,
)
