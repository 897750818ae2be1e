/*
 * Holds prompt display state: the user's text, the tag pack prompt, a preformatted length string
 * with its color resource, and the numeric limit.
 */
package org.cyridex.aiart.presentation.uikit.compose.generation.input.model

data class PromptStateUi(
    val userText: String,
    val tagPackPrompt: String,
    val textLength: String,
    val textLengthColorRes: Int,
    val maxTextLength: Int,
)
