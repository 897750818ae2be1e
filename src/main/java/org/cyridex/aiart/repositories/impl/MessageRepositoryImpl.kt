/*
 * Serves as the message repository on top of the local message data source. Most methods pass
 * their call straight through. The typed getters work differently: each loads a message by id and
 * narrows its dataContent to one MessageItem subtype with a safe cast. The result is wrapped in a
 * Result that fails with IllegalArgumentException both when no row exists and when the row holds a
 * different content type, so callers cannot tell these two cases apart. The generation-result flow
 * applies the same narrowing to each emission but emits null instead of failing.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.datasources.sources.local.messages.IMessageLocalDataSource
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.chat.MessageItem.ErrorWithAction
import org.cyridex.aiart.models.chat.MessageItem.GenerationResult
import org.cyridex.aiart.models.chat.MessageItem.Text
import org.cyridex.aiart.models.chat.MessageType
import org.cyridex.aiart.repositories.api.IMessageRepository

class MessageRepositoryImpl(
    private val messageLocalDataSource: IMessageLocalDataSource,
) : IMessageRepository {

    override suspend fun insertMessage(message: MessageItem): Long {
        return messageLocalDataSource.insertMessage(message)
    }

    override suspend fun updateMessage(message: MessageItem) {
        messageLocalDataSource.updateMessage(message)
    }

    override suspend fun messageById(messageId: Long): MessageItem? {
        return messageLocalDataSource.getMessageById(messageId)
    }

    override fun messagesUpdates(): Flow<List<MessageItem>> {
        return messageLocalDataSource.getMessagesList()
    }

    override fun getMessageGenerationResultFlow(messageId: Long): Flow<GenerationResult?> {
        // map runs on every emission of the underlying flow. A missing message or content of
        // another type both emit null, so the flow keeps running rather than throwing.
        return messageLocalDataSource.getMessageByIdFlow(messageId).map {
            it?.dataContent as? GenerationResult
        }
    }

    override suspend fun isMessageExistById(messageId: Long): Boolean {
        return messageLocalDataSource.isMessageExistById(messageId)
    }

    override suspend fun messages(): List<MessageItem> {
        return messageLocalDataSource.getMessages()
    }

    override suspend fun messages(count: Int): List<MessageItem> {
        return messageLocalDataSource.getMessagesList(count)
    }

    override suspend fun insertMessagesList(messages: List<MessageItem>): List<Long> {
        return messageLocalDataSource.insertMessagesList(messages)
    }

    override suspend fun markMessageIsRead(messageId: Long) {
        messageLocalDataSource.markMessagesIsRead(messageId)
    }

    override suspend fun getMessageGenerationRequest(messageId: Long): Result<MessageItem.GenerationRequest> {
        // as? yields null both for a missing row and for the wrong content kind. For example,
        // asking for a GenerationRequest from a row holding Text returns a failure saying the
        // message could not be found, even though it exists.
        val itemByField = messageLocalDataSource.getMessageById(messageId)?.dataContent as? MessageItem.GenerationRequest
        return if (itemByField != null) {
            Result.success(itemByField)
        } else {
            Result.failure(IllegalArgumentException("Couldn't find in db message by id $messageId"))
        }
    }

    override suspend fun getMessageText(messageId: Long): Result<Text> {
        val itemByField = messageLocalDataSource.getMessageById(messageId)?.dataContent as? MessageItem.Text
        // Result.success is never null, so the elvis branch is reached only when the cast produced
        // null; this behaves the same as the if/else above.
        return itemByField?.let {
            Result.success(itemByField)
        } ?: Result.failure(IllegalArgumentException("Couldn't find in db message by id $messageId"))
    }

    override suspend fun getMessageErrorWithAction(messageId: Long): Result<ErrorWithAction> {
        val itemByField = messageLocalDataSource.getMessageById(messageId)?.dataContent as? MessageItem.ErrorWithAction
        return itemByField?.let {
            Result.success(itemByField)
        } ?: Result.failure(IllegalArgumentException("Couldn't find in db message by id $messageId"))
    }

    override suspend fun getMessageGenerationResult(messageId: Long): Result<GenerationResult> {
        val itemByField = messageLocalDataSource.getMessageById(messageId)?.dataContent as? MessageItem.GenerationResult
        return itemByField?.let {
            Result.success(itemByField)
        } ?: run {
            // Same failure rule as the other getters, but this message text says "content" rather
            // than "message".
            Result.failure(IllegalArgumentException("Couldn't find in db content by id $messageId"))
        }
    }

    override suspend fun getMessagesByType(type: MessageType): List<MessageItem> {
        return messageLocalDataSource.getMessagesByType(type)
    }

    override suspend fun getCountMessages(): Int {
        return messageLocalDataSource.getCountMessages()
    }

    override suspend fun deleteMessagesByIds(messageIds: List<Long>) {
        // The data source's Unit result is simply returned, so callers get no count or list of the
        // ids that were actually removed.
        return messageLocalDataSource.deleteMessagesByIds(messageIds)
    }


}
