/*
 * Events for the unlock-style dialog: close it, or open a link that carries a prompt.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.unlock_style

sealed interface EventUi {

    object Cancel : EventUi

    data class OpenLink(val prompt: String) : EventUi
}
