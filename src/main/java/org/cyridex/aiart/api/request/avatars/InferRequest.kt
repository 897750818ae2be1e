/*
 * Describes the data sent to start an avatar inference, as a class that kotlinx.serialization can
 * encode.
 */
package org.cyridex.aiart.api.request.avatars

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only styles and className have to be supplied, and every other field defaults to null.
 */
@Serializable
data class InferRequest(
    val styles: List<String>,
    @SerialName("class_name")
    val className: String,
    @SerialName("images_path")
    val imagesPath: List<String>? = null,
    @SerialName("skin_tone")
    val skinTone: String? = null,
    val branch: String? = null,
    @SerialName("request_id")
    val requestId: String? = null,
    val seed: Int? = null,
)
