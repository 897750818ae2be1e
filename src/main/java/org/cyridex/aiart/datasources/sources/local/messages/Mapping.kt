/*
 * Converts chat messages between the domain MessageItem and the database MessageItemDb, with the
 * content stored as a JSON string. Writing maps the type enum and encodes the content with the
 * serializer of its concrete class. Reading maps the stored type back first and lets that type
 * pick the serializer for the string. The type and the content are therefore written separately,
 * and a row decodes only when its stored type matches the content class it was encoded from.
 */
package org.cyridex.aiart.datasources.sources.local.messages

import kotlinx.serialization.json.Json
import org.cyridex.aiart.database.model.MessageItemDb
import org.cyridex.aiart.database.model.MessageTypeDb
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.chat.MessageType
import java.util.Calendar

/**
 * The type is converted twice, once for the field and once to choose how dataContent is decoded;
 * decode errors are not caught here and reach the caller.
 */
fun MessageItemDb.toDomain(mapper: Json) = MessageItem(
    messageId = messageId,
    messageType = messageType.toDomain(),
    date = date,
    dateUpdate = dateUpdate,
    dataContent = dataContent.toDomain(mapper, messageType.toDomain()),
    isRead = isRead,
)

// A missing JSON string or a null decode result is reported as "json is null".
private fun String?.toDomain(
    mapper: Json,
    contentTypeDomain: MessageType
): MessageItem.IPolymorphicContent = when (contentTypeDomain) {
    // runCatching followed by getOrThrow rethrows the same exception, so malformed JSON or a null
    // string fails the whole read instead of giving a fallback.
    MessageType.TEXT -> mapper.runCatching { this@toDomain?.let { decodeFromString(MessageItem.Text.serializer(), it) } ?: throw NullPointerException("json is null") }.getOrThrow()
    MessageType.TEXT_RICH -> mapper.runCatching { this@toDomain?.let { decodeFromString(MessageItem.TextRich.serializer(), it) } ?: throw NullPointerException("json is null") }.getOrThrow()
    MessageType.ERROR -> mapper.runCatching { this@toDomain?.let { decodeFromString(MessageItem.Error.serializer(), it) } ?: throw NullPointerException("json is null") }.getOrThrow()
    MessageType.ERROR_WITH_ACTION -> mapper.runCatching { this@toDomain?.let { decodeFromString(MessageItem.ErrorWithAction.serializer(), it) } ?: throw NullPointerException("json is null") }.getOrThrow()
    MessageType.GENERATION_REQUEST -> mapper.runCatching { this@toDomain?.let { decodeFromString(MessageItem.GenerationRequest.serializer(), it) } ?: throw NullPointerException("json is null") }.getOrThrow()
    MessageType.GENERATION_PROGRESS -> mapper.runCatching { this@toDomain?.let { decodeFromString(MessageItem.GenerationProgress.serializer(), it) } ?: throw NullPointerException("json is null") }.getOrThrow()
    // Both result types decode to GenerationResult, so only the stored type column tells a
    // finished result from one still in progress.
    MessageType.GENERATION_RESULT,
    MessageType.GENERATION_RESULT_IN_PROGRESS -> mapper.runCatching { this@toDomain?.let { decodeFromString(MessageItem.GenerationResult.serializer(), it) } ?: throw NullPointerException("json is null") }.getOrThrow()
}

/**
 * Every branch uses the concrete class serializer, so the JSON holds only the fields and the type
 * has to be kept in a separate column.
 */
fun MessageItem.IPolymorphicContent.toData(mapper: Json): String = when (this) {
    is MessageItem.Text -> mapper.runCatching { encodeToString(MessageItem.Text.serializer(), this@toData) }.getOrThrow()
    is MessageItem.TextRich -> mapper.runCatching { encodeToString(MessageItem.TextRich.serializer(), this@toData) }.getOrThrow()
    is MessageItem.Error -> mapper.runCatching { encodeToString(MessageItem.Error.serializer(), this@toData) }.getOrThrow()
    is MessageItem.ErrorWithAction -> mapper.runCatching { encodeToString(MessageItem.ErrorWithAction.serializer(), this@toData) }.getOrThrow()
    is MessageItem.GenerationRequest -> mapper.runCatching { encodeToString(MessageItem.GenerationRequest.serializer(), this@toData) }.getOrThrow()
    is MessageItem.GenerationProgress -> mapper.runCatching { encodeToString(MessageItem.GenerationProgress.serializer(), this@toData) }.getOrThrow()
    is MessageItem.GenerationResult -> mapper.runCatching { encodeToString(MessageItem.GenerationResult.serializer(), this@toData) }.getOrThrow()
}

/**
 * date is copied, but dateUpdate is set to the current time on each conversion, so every save
 * restamps it.
 */
fun MessageItem.toDb(mapper: Json): MessageItemDb = MessageItemDb(
    messageId = messageId,
    messageType = messageType.toDb(),
    date = date,
    dateUpdate = Calendar.getInstance()!!,
    dataContent = dataContent.toData(mapper),
    isRead = isRead,
)

/**
 * A one-to-one mapping by name; a new constant needs matching entries in both enums and in both
 * functions.
 */
fun MessageType.toDb(): MessageTypeDb = when (this) {
    MessageType.TEXT -> MessageTypeDb.TEXT
    MessageType.TEXT_RICH -> MessageTypeDb.TEXT_RICH
    MessageType.ERROR -> MessageTypeDb.ERROR
    MessageType.ERROR_WITH_ACTION -> MessageTypeDb.ERROR_WITH_ACTION
    MessageType.GENERATION_REQUEST -> MessageTypeDb.GENERATION_REQUEST
    MessageType.GENERATION_PROGRESS -> MessageTypeDb.GENERATION_PROGRESS
    MessageType.GENERATION_RESULT -> MessageTypeDb.GENERATION_RESULT
    MessageType.GENERATION_RESULT_IN_PROGRESS -> MessageTypeDb.GENERATION_RESULT_IN_PROGRESS
}

private fun MessageTypeDb.toDomain(): MessageType = when (this) {
    MessageTypeDb.TEXT -> MessageType.TEXT
    MessageTypeDb.TEXT_RICH -> MessageType.TEXT_RICH
    MessageTypeDb.ERROR -> MessageType.ERROR
    MessageTypeDb.ERROR_WITH_ACTION -> MessageType.ERROR_WITH_ACTION
    MessageTypeDb.GENERATION_REQUEST -> MessageType.GENERATION_REQUEST
    MessageTypeDb.GENERATION_PROGRESS -> MessageType.GENERATION_PROGRESS
    MessageTypeDb.GENERATION_RESULT -> MessageType.GENERATION_RESULT
    MessageTypeDb.GENERATION_RESULT_IN_PROGRESS -> MessageType.GENERATION_RESULT_IN_PROGRESS
}
