/*
 * Decodes a style entry, reading the JSON id key into styleId.
 */
package org.cyridex.aiart.api.response.avatars.avatar_small_pack_styles

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class AvatarSmallPackStyleInfoResponse(
    @SerialName("id")
    val styleId: String,
    val isPoseControlled: Boolean?,
)
