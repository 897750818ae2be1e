/*
 * Prompt display state: the texts, a length counter with its colour resource, and the length cap.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

data class PromptStateUi(
   val userText: String,
   val tagPackPrompt: String,
   val textLength: String,
   val textLengthColorRes: Int,
   val maxTextLength: Int,
)
