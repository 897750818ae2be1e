/*
 * Holds a decoded upscale reply: a record id and status, plus either output files or an error code
 * and details.
 */
package org.cyridex.aiart.api.response.upscale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.cyridex.aiart.api.response.chat_generation.OperationStatusResponse

/**
 * The nullable fields default to null, so the payload may leave them out.
 */
@Serializable
class Upscale2ImageResponse(

    @SerialName("record_id")
    val recordId: String,

    val status: OperationStatusResponse,

    val response: List<File>? = null,

    @SerialName("error_code")
    val errorCode: Int? = null,

    @SerialName("error_details")
    val errorDetails: String? = null,

) {

    /**
     * The uppercase "MIME" key maps to mime; isBlur is read under its own name.
     */
    @Serializable
    data class File(
        val url: String?,
        val name: String,
        val isBlur: Boolean?,
        @SerialName("MIME")
        val mime: String?,
    )
}
