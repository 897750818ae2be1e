package org.cyridex.aiart.api.response.dynamic.prompts

import kotlinx.serialization.Serializable

/**
 * Path and version of one dynamic prompt file; both must appear in the JSON.
 */
@Serializable
data class PromptPathInfo(
    val path: String,
    val version: Int,
)
