/*
 * Holds one generated image decoded from JSON: its name, URL, blur flag, and a MIME type read from
 * the uppercase key MIME.
 */
package org.cyridex.aiart.api.response.chat_generation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeneratedImageResponse(
    @SerialName("name")
    val name: String,
    @SerialName("url")
    val url: String,
    @SerialName("isBlur")
    val isBlur: Boolean,
    @SerialName("MIME")
    val mimyType: String,
)
