/*
 * Models one feed entry for kotlinx.serialization; only the two negative-prompt fields are
 * nullable and so accept JSON null, while every other property lacks a default and must be
 * present.
 */
package org.cyridex.aiart.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedInspireResponse(
    val timestamp: Long,
    val style: String,
    val prompt: String,
    @SerialName("original_prompt")
    val originalPrompt: String,
    @SerialName("negative_prompt")
    val negativePrompt: String?,
    @SerialName("original_negative_prompt")
    val originalNegativePrompt: String?,
    val preview: String,
)
