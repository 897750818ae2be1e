/*
 * Pairs a prompt with info that is required here, unlike the nullable field in DynamicPrompt.
 */
package org.cyridex.aiart.models.dynamic

data class DynamicPromptWithInfo(
    val prompt: DynamicPrompt,
    val info: DynamicPromptInfo,
)
