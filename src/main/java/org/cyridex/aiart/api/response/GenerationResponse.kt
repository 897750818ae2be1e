package org.cyridex.aiart.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A response to a request for image generation.
 */
@Serializable
data class GenerationResponse(
    /** A list of generated files */
    val files: List<File>,
) {
    /**
     * Nested file entry; "url" is nullable, so a file may come without a link, and "isBlur" has no
     * default value, so it must be present.
     */
    @Serializable
    data class File(
        /** File link */
        val url: String?,
        /** File Name */
        val name: String,
        /** File MIME type */
        @SerialName("MIME")
        val mime: String,
        val isBlur: Boolean
    )
}
