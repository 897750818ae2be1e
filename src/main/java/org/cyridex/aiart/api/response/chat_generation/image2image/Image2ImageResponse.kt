/*
 * Models the decoded reply to an image-to-image generation: record id, status and seed, with
 * optional error fields and generated images.
 */
package org.cyridex.aiart.api.response.chat_generation.image2image

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.cyridex.aiart.api.response.chat_generation.GeneratedImageResponse
import org.cyridex.aiart.api.response.chat_generation.OperationStatusResponse

/**
 * The image list is read from the response key; the error fields and images default to null when
 * their keys are absent.
 */
@Serializable
data class Image2ImageResponse(
    @SerialName("record_id")
    val recordId: String,
    val status: OperationStatusResponse,
    /**
     * Seed of the image
     */
    val seed: Long?,
    @SerialName("error_code")
    val errorCode: Int? = null,
    @SerialName("error_details")
    val errorDetails: String? = null,
    @SerialName("response")
    val images: List<GeneratedImageResponse>? = null,
)
