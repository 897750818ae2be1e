/*
 * Decodes an image-to-text result: record id, status, optional error fields, seed, and the
 * "response" array of prompt objects.
 */
package org.cyridex.aiart.api.response.chat_generation.image2text

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.cyridex.aiart.api.response.chat_generation.OperationStatusResponse

/**
 * Absent error or response keys decode as null, but seed has no default, so under default decoder
 * settings "seed" must appear, even as null.
 */
@Serializable
data class Image2TextResponse(
    @SerialName("record_id")
    val recordId: String,
    @SerialName("status")
    val status: OperationStatusResponse,
    @SerialName("error_code")
    val errorCode: Int? = null,
    @SerialName("error_details")
    val errorDetails: String? = null,
    @SerialName("seed")
    val seed: Long?,
    @SerialName("response")
    val generatedPrompts: List<GeneratedPrompt>? = null,
) {

    /**
     * Each "response" element must carry a "prompt" string.
     */
    @Serializable
    data class GeneratedPrompt(
        @SerialName("prompt")
        val prompt: String,
    )
}
