/*
 * Callbacks the chat panel uses to pass message ids and request scrolling down.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

interface IChatMessages {
    fun onReceiveRequestMessageId(messageId: Long)
    fun onReceiveMessageFavoriteId(favoriteMessageId: Long)
    fun doScrollToDown()
}
