/*
 * Decodes a selfie style record with kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties through SerialName and nesting SelfieInfoPromptResponse for both prompts.
 */
package org.cyridex.aiart.api.response.selfie

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only style must be non-null, but no property has a default value, so with default Json settings
 * every key must appear, even if null.
 */
@Serializable
data class SelfieInfoResponse(
    val style: String,
    val strength: Float?,
    @SerialName("is_pair_selfie") val isPairSelfie: Boolean?,
    @SerialName("is_face_swap") val isFaceSwap: Boolean?,
    @SerialName("cond_scale") val condScale: Float?,
    @SerialName("refiner_strength") val refinerStrength: Float?,
    @SerialName("selfie_fidelity") val selfieFidelity: Float?,
    @SerialName("input_image_size") val inputImageSize: Int?,
    @SerialName("adapter_scale") val adapterScale: Float?,
    val type: String?,
    val prompt: SelfieInfoPromptResponse?,
    @SerialName("negative_prompt") val negativePrompt: SelfieInfoPromptResponse?,
)
