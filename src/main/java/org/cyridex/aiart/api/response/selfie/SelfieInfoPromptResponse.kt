/*
 * Decodes an optional pair of prompt texts, keyed man and woman.
 */
package org.cyridex.aiart.api.response.selfie

import kotlinx.serialization.Serializable

@Serializable
data class SelfieInfoPromptResponse(
    val man: String?,
    val woman: String?,
)
