/*
 * Serializable prompt record carrying a style, the prompt text, a preview and a result-chance
 * score.
 */
package org.cyridex.aiart.api.response.dynamic.prompts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * chanceOfGoodResult reads the snake_case key chance_of_good_result, and favourite decodes as
 * false when its key is missing.
 */
@Serializable
data class DynamicPromptResponse(
    val style: String,
    val prompt: String,
    val preview: String,
    @SerialName("chance_of_good_result") val chanceOfGoodResult: Int,
    val favourite: Boolean = false
)
