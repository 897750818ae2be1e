/*
 * Decoded form of one avatar small-pack style item, read from JSON by kotlinx.serialization.
 */
package org.cyridex.aiart.api.response.avatars.avatar_small_pack_styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.cyridex.aiart.api.response.PremiumType

/**
 * JSON keys unique_id and avatars_count map to camelCase properties; avatarsCount stays a String,
 * not a number.
 */
@Serializable
data class AvatarSmallPackStyleItemContentResponse(
    val id: String,
    val preview: String,
    val premiumType: PremiumType,
    @SerialName("unique_id")
    val uniqueId: String,
    @SerialName("avatars_count")
    val avatarsCount: String,
)
