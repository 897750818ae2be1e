/*
 * Converts favorites between database rows, which keep request and result as JSON strings, and
 * domain objects holding them decoded; both directions take the Json mapper from the caller.
 */
package org.cyridex.aiart.datasources.sources.local.messages.favorites

import kotlinx.serialization.json.Json
import org.cyridex.aiart.database.model.MessageItemFavoriteDb
import org.cyridex.aiart.datasources.sources.local.messages.toData
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.chat.MessageItemFavorite

fun MessageItemFavoriteDb.toDomain(mapper: Json): MessageItemFavorite =
    MessageItemFavorite(
        favoriteId = favoriteId,
        parentMessageId = parentMessageId,
        parentMessageResultPosition = parentMessageResultPosition,
        request = runCatching {
            // A null column becomes a NullPointerException, and getOrThrow rethrows it or any
            // decode error unchanged, so a row lacking either JSON fails the whole conversion.
            contentRequest?.let {
                mapper.decodeFromString(MessageItem.GenerationRequest.serializer(), it)
            } ?: throw NullPointerException("json is null")
        }.getOrThrow(),
        result = runCatching {
            contentResult?.let {
                mapper.decodeFromString(MessageItem.GenerationResult.serializer(), it)
            } ?: throw NullPointerException("json is null")
        }.getOrThrow(),
        isMarkForRemove = isMarkForRemove
    )

/**
 * Encoding goes through toData; ids and the mark-for-remove flag are copied unchanged.
 */
fun MessageItemFavorite.toDb(mapper: Json): MessageItemFavoriteDb =
    MessageItemFavoriteDb(
        favoriteId = favoriteId,
        parentMessageId = parentMessageId,
        parentMessageResultPosition = parentMessageResultPosition,
        contentRequest = request.toData(mapper),
        contentResult = result.toData(mapper),
        isMarkForRemove = isMarkForRemove
    )
