/*
 * Serializable style entry holding ids, a preview, a premium tier, and a nullable aspect ratio and
 * generation types.
 */
package org.cyridex.aiart.api.response.dynamic.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.cyridex.aiart.api.response.PremiumType

/**
 * premiumType keeps its camelCase JSON key, unlike the snake_case names set on the other fields.
 */
@Serializable
data class StyleItemContentResponse(
    val id: String,
    val preview: String,
    val premiumType: PremiumType,
    @SerialName("unique_id")
    val uniqueId: String,
    @SerialName("aspect_ratio")
    val aspectRatio: String?,
    @SerialName("generation_types")
    val generationType: String?,
)
