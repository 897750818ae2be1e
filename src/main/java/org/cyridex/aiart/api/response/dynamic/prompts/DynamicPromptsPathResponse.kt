/*
 * Serializable wrapper holding a nullable list of PromptPathInfo entries, in the same shape as the
 * categories response.
 */
package org.cyridex.aiart.api.response.dynamic.prompts

import kotlinx.serialization.Serializable

@Serializable
data class DynamicPromptsPathResponse(
    val prompts: List<PromptPathInfo>?
)
