/*
 * Holds one content item decoded with kotlinx.serialization.
 */
package org.cyridex.aiart.api.response.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.cyridex.aiart.api.response.PremiumType

/**
 * The JSON key unique_id fills uniqueId, which is null when the key is absent; the other fields
 * have no default.
 */
@Serializable
data class ItemContentResponse(
    val id: String,
    val preview: String,
    val premiumType: PremiumType,
    @SerialName("unique_id")
    val uniqueId: String? = null,
)
