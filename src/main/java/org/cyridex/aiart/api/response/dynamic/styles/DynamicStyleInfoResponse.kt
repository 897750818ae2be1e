/*
 * Serializable style model; when the JSON omits optimized_input_image_width, decoding sets it to
 * true.
 */
package org.cyridex.aiart.api.response.dynamic.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicStyleInfoResponse(
    val style: String,
    @SerialName("optimized_input_image_width")
    val optimizedInputImageWidth: Boolean = true
)
