package org.cyridex.aiart.app.data.model

/**
 * A prompt with the category it belongs to and the path it was loaded from.
 */
data class DynamicPromptWrapper(
    val categoryId: String,
    val dynamicPrompt: DynamicPrompt,
    val dynamicPath: DynamicPath,
)
