/*
 * Wraps the chat message list; the internal constructor keeps creation inside this module.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

data class Messages internal constructor(
    val items: List<MessageUi>,
)
