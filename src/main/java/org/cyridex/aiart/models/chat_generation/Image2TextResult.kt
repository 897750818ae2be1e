/*
 * Reports an image-to-text record's id and status; the prompt list, error code and error details
 * are optional and default to null.
 */
package org.cyridex.aiart.models.chat_generation

data class Image2TextResult(
    val recordId: String,
    val status: ChatGenerationStatus,
    val generatedPrompts: List<GeneratedPrompt>? = null,
    val errorCode: Int? = null,
    val errorDetails: String? = null,
) {
    data class GeneratedPrompt(
        val prompt: String,
    )
}
