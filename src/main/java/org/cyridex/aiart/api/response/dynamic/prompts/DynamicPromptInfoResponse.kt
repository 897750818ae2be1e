/*
 * Serializable model pairing a prompt text with a whole-number chance_of_good_result read from
 * JSON.
 */
package org.cyridex.aiart.api.response.dynamic.prompts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicPromptInfoResponse(
    val prompt: String,
    @SerialName("chance_of_good_result")
    val chanceOfGoodResult: Int
)
