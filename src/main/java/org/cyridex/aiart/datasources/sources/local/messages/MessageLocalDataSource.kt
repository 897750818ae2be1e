package org.cyridex.aiart.datasources.sources.local.messages

import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.chat.MessageType

class MessageLocalDataSource(
    private val jsonMapper: Json,
    private val database: AiArtDatabase,
) : IMessageLocalDataSource {

    override fun getMessagesList(): Flow<List<MessageItem>> =
        database.messageDao().messagesList().map {
            // Each emission converts the whole list again, not just the rows that changed.
            it.map { message -> message.toDomain(jsonMapper) }
        }

    /**
     * Unlike the Flow overload, this is a single query limited by count and it does not keep
     * observing.
     */
    override suspend fun getMessagesList(count: Int): List<MessageItem> =
        database.messageDao().getMessages(count).map { message -> message.toDomain(jsonMapper) }

    override suspend fun deleteAllMessages(): Unit =
        database.messageDao().deleteAllMessages()

    override suspend fun deleteMessagesByIds(messageIds: List<Long>): Unit =
        database.messageDao().deleteMessagesByIds(messageIds)

    override suspend fun getCountMessages(): Int =
        database.messageDao().getCountMessages()

    override suspend fun getMessageById(messageId: Long): MessageItem? =
        database.messageDao().getMessageById(messageId)?.toDomain(jsonMapper)

    override fun getMessageByIdFlow(messageId: Long): Flow<MessageItem?> =
        database.messageDao().getMessageByIdFlow(messageId).map {
            // A null emission passes through as null rather than being filtered out.
            it?.toDomain(jsonMapper)
        }

    override suspend fun getMessages(): List<MessageItem> =
        database.messageDao().getMessages().map { message -> message.toDomain(jsonMapper) }

    /**
     * The domain type is converted with toDb before querying, and this conversion takes no Json
     * mapper.
     */
    override suspend fun getMessagesByType(type: MessageType): List<MessageItem> =
        database.messageDao().getMessagesByType(type.toDb()).map { message -> message.toDomain(jsonMapper) }

    override suspend fun insertMessage(message: MessageItem): Long =
        database.messageDao().insertMessage(message.toDb(jsonMapper))

    override suspend fun insertMessagesList(list: List<MessageItem>): List<Long> =
        database.messageDao().insertMessagesList(list.map { it.toDb(jsonMapper) })

    override suspend fun isMessageExistById(messageId: Long): Boolean =
        database.messageDao().isMessageExistById(messageId)

    /**
     * This always writes true, so nothing here sets a message back to unread.
     */
    override suspend fun markMessagesIsRead(messageId: Long): Unit =
        database.messageDao().updateMessagesIsRead(messageId, true)

    /**
     * The DAO can return null, and that result is reported as false, the same as an unread
     * message.
     */
    override suspend fun messageIsRead(messageId: Long): Boolean =
        database.messageDao().messageIsRead(messageId) ?: false

    override suspend fun updateMessage(message: MessageItem): Unit =
        database.messageDao().updateMessage(message.toDb(jsonMapper))
}
