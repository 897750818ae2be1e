/*
 * Decodes a text-to-image result from snake_case JSON keys into a record with its status, seed,
 * optional error fields and images.
 */
package org.cyridex.aiart.api.response.chat_generation.text2image

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.cyridex.aiart.api.response.chat_generation.GeneratedImageResponse
import org.cyridex.aiart.api.response.chat_generation.OperationStatusResponse

/**
 * The keys for recordId, status and seed are required, while missing error or response keys decode
 * as null.
 */
@Serializable
data class Text2ImageResponse(
    @SerialName("record_id")
    val recordId: String,
    @SerialName("status")
    val status: OperationStatusResponse,
    @SerialName("seed")
    val seed: Long?,
    @SerialName("error_code")
    val errorCode: Int? = null,
    @SerialName("error_details")
    val errorDetails: String? = null,
    @SerialName("response")
    val images: List<GeneratedImageResponse>? = null,
)
