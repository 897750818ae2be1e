/*
 * Navigation events: Nothing requests no move, while NavigateToChatScreen carries
 * GenerationChatArg.InsertPrompt arguments to the chat screen.
 */
package org.cyridex.aiart.presentation.features.inspire.item

import unnamed.GenerationChatArg

sealed class NavigationUiAction {
    data object Nothing : NavigationUiAction()

    data class NavigateToChatScreen(
        val args: GenerationChatArg.InsertPrompt,
    ) : NavigationUiAction()
}
