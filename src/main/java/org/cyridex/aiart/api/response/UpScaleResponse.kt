/*
 * Deserializable upscale result that lists its output files.
 */
package org.cyridex.aiart.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpScaleResponse(
    val files: List<File>
) {
    /**
     * url and mime may be null; mime is read from the JSON key "MIME".
     */
    @Serializable
    data class File(
        val url: String?,
        val name: String,
        @SerialName("MIME")
        val mime: String?,
    )
}
