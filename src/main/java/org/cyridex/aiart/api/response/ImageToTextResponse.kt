/*
 * Serializable holder for a single prompt string decoded from a response.
 */
package org.cyridex.aiart.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ImageToTextResponse(
    /** generated prompt */
    val prompt: String
)
