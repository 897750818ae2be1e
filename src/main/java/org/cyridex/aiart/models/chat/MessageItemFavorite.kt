/*
 * Holds a favorited request/result pair with its source message id, result position and a mutable
 * removal flag.
 */
package org.cyridex.aiart.models.chat

data class MessageItemFavorite(
    val favoriteId: Long = 0,
    val parentMessageId: Long,
    val parentMessageResultPosition: Int,
    val request: MessageItem.GenerationRequest,
    val result: MessageItem.GenerationResult,
    var isMarkForRemove: Boolean,
)
