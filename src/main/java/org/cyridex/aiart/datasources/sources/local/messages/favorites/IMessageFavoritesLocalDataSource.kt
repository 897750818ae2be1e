/*
 * Declares the local store for favorited message results, reachable by favorite id or by parent
 * message id plus result position; one-shot reads and writes are suspend functions, while
 * getFavoriteByIdFlow, getCountFlow and getFavoritesFlow return Flows to observe.
 */
package org.cyridex.aiart.datasources.sources.local.messages.favorites

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.chat.MessageItemFavorite

interface IMessageFavoritesLocalDataSource {
    suspend fun getFavoriteByIds(
        messageId: Long,
        position: Int,
    ): MessageItemFavorite?

    suspend fun getFavoritesMarkedForRemove(): List<MessageItemFavorite>

    suspend fun getFavoriteById(favoriteId: Long): MessageItemFavorite?
    fun getFavoriteByIdFlow(favoriteId: Long): Flow<MessageItemFavorite?>

    /**
     * Addressed by message id and position, like getFavoriteByIds and deleteFavoriteByIds, not by
     * favoriteId.
     */
    suspend fun toggleMarkForRemove(
        messageId: Long,
        position: Int,
    )

    fun getCountFlow(): Flow<Int>

    suspend fun insertFavorite(favorite: MessageItemFavorite): Long
    suspend fun insertFavorites(list: List<MessageItemFavorite>): List<Long>
    suspend fun deleteFavoriteByIds(
        messageId: Long,
        position: Int,
    )

    suspend fun updateFavorite(favorite: MessageItemFavorite)

    fun getFavoritesFlow(): Flow<List<MessageItemFavorite>>
}
