/*
 * Carries one generation record's id, status and image list, where each image has a name, URL,
 * blur flag and mimyType.
 */
package org.cyridex.aiart.models.chat_generation

data class ChatGenerationResult(
    val recordId: String,
    val status: ChatGenerationStatus,
    val generatedImages: List<GeneratedImage>,
    val isGenerationWithImage: Boolean,
) {
    data class GeneratedImage(
        val name: String,
        val url: String,
        val isBlur: Boolean,
        val mimyType: String,
    )
}
