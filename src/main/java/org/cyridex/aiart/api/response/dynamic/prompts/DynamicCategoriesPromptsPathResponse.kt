/*
 * Serializable wrapper holding a nullable list of CategoryPathInfo entries.
 */
package org.cyridex.aiart.api.response.dynamic.prompts

import kotlinx.serialization.Serializable

@Serializable
data class DynamicCategoriesPromptsPathResponse(
    val categories: List<CategoryPathInfo>?
)
