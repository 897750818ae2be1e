/*
 * Describes one prompt, linked to a style by its server id, with optional text info.
 */
package org.cyridex.aiart.models.dynamic

data class DynamicPrompt(
    val id: String,
    val styleId: StyleServerId,
    val previewPath: String,
    val info: DynamicPromptInfo? = null,
)
