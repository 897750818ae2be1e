/*
 * Declares the local storage contract for chat messages: suspend calls for single or batch inserts
 * that return Long ids, read flags, updates, lookups and deletes, plus two non-suspend functions
 * returning Flows for observing one message or the list.
 */
package org.cyridex.aiart.datasources.sources.local.messages

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.chat.MessageType

interface IMessageLocalDataSource {

    suspend fun insertMessage(message: MessageItem): Long
    suspend fun insertMessagesList(list: List<MessageItem>): List<Long>
    suspend fun markMessagesIsRead(messageId: Long)
    suspend fun deleteMessagesByIds(messageIds: List<Long>)
    suspend fun messageIsRead(messageId: Long): Boolean
    suspend fun updateMessage(message: MessageItem)
    suspend fun getMessages(): List<MessageItem>
    suspend fun getMessagesByType(type: MessageType): List<MessageItem>
    /**
     * This suspend overload takes a count and returns a snapshot, while the parameterless
     * getMessagesList below returns a Flow instead.
     */
    suspend fun getMessagesList(count: Int): List<MessageItem>
    suspend fun getMessageById(messageId: Long): MessageItem?
    suspend fun getCountMessages(): Int
    suspend fun isMessageExistById(messageId: Long): Boolean
    suspend fun deleteAllMessages()
    fun getMessageByIdFlow(messageId: Long): Flow<MessageItem?>
    fun getMessagesList(): Flow<List<MessageItem>>
}
