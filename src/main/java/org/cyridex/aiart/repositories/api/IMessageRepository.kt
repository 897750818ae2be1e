/*
 * Declares the chat message store: suspend reads, single and batch inserts, updates, read marking,
 * queries by MessageType and batch deletes over MessageItem, plus a Flow of the full list. The
 * typed getters narrow one stored message to a single subtype and return a Result. Callers must
 * therefore handle a failure instead of a null.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.chat.MessageItem.ErrorWithAction
import org.cyridex.aiart.models.chat.MessageItem.Text
import org.cyridex.aiart.models.chat.MessageItem.GenerationResult
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.chat.MessageType

interface IMessageRepository {
    suspend fun messages(): List<MessageItem>
    suspend fun messages(count: Int): List<MessageItem>
    /**
     * Returns null when no message matches, while isMessageExistById answers with a Boolean.
     */
    suspend fun messageById(messageId: Long): MessageItem?
    suspend fun insertMessage(message: MessageItem): Long
    /**
     * Returns a list of Long ids for the batch, just as insertMessage returns one id for a single
     * message.
     */
    suspend fun insertMessagesList(messages: List<MessageItem>): List<Long>
    suspend fun updateMessage(message: MessageItem)
    suspend fun isMessageExistById(messageId: Long): Boolean
    suspend fun getCountMessages(): Int
    suspend fun markMessageIsRead(messageId: Long)
    suspend fun getMessagesByType(type: MessageType): List<MessageItem>
    suspend fun deleteMessagesByIds(messageIds: List<Long>)

    fun messagesUpdates(): Flow<List<MessageItem>>

    suspend fun getMessageGenerationRequest(messageId: Long): Result<MessageItem.GenerationRequest>
    suspend fun getMessageGenerationResult(messageId: Long): Result<GenerationResult>
    /**
     * Emits nullable values, so collectors must handle null, whereas the suspend getter returns a
     * Result.
     */
    fun getMessageGenerationResultFlow(messageId: Long): Flow<GenerationResult?>
    suspend fun getMessageText(messageId: Long): Result<Text>

    suspend fun getMessageErrorWithAction(messageId: Long): Result<ErrorWithAction>
}
