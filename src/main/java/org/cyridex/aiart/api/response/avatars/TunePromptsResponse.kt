package org.cyridex.aiart.api.response.avatars

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One prompt run on a tune; trainedAt is blank or null until its images are made.
 */
@Serializable
data class TunePromptsResponse(
    val id: Long,
    @SerialName("tune_id")
    val tuneId: Long,
    @SerialName("trained_at")
    val trainedAt: String? = null,
    val images: List<String> = emptyList(),
)
