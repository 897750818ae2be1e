/*
 * Only Success carries result text and only Error a message; Default and Loading carry nothing.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

sealed class ChatGenerationUI {
    data object Default : ChatGenerationUI()
    data object Loading : ChatGenerationUI()
    data class Success(val value: String) : ChatGenerationUI()
    data class Error(val errorMessage: String) : ChatGenerationUI()
}
