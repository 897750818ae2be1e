/*
 * Declares storage for favorited chat messages. Each favorite can be looked up by its own id or by
 * a parent message id plus position. A remove mark can be toggled on favorites, and the marked
 * ones can then be fetched as a list. Flows stream the favorite list and its count.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.chat.MessageItemFavorite

interface IMessageFavoritesRepository {
    suspend fun insertFavorite(favorite: MessageItemFavorite): Long
    suspend fun updateFavorite(favorite: MessageItemFavorite)
    /**
     * Takes the parent message id and position pair, not the favorite's own id.
     */
    suspend fun toggleMarkForRemove(messageId: Long, position: Int)
    suspend fun getFavoritesMarkedForRemove(): List<MessageItemFavorite>
    suspend fun getFavoriteByIds(messageId: Long, position: Int) : MessageItemFavorite?
    suspend fun getFavoriteById(favoriteId: Long): MessageItemFavorite?
    fun favoritesFlow(): Flow<List<MessageItemFavorite>>
    suspend fun deleteFavoriteByParentMessageId(messageId: Long, position: Int)
    fun countFlow(): Flow<Int>
}
