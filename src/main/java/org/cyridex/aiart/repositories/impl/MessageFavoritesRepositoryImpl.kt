/*
 * Exposes the stored message favorites by passing every call unchanged to the injected local data
 * source, with no caching, mapping or validation of its own. A favorite can be looked up by its
 * own id, or by a message id together with a position. Both flows come straight from the data
 * source.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.datasources.sources.local.messages.favorites.IMessageFavoritesLocalDataSource
import org.cyridex.aiart.models.chat.MessageItemFavorite
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository

class MessageFavoritesRepositoryImpl(
    private val favLocalDataSource: IMessageFavoritesLocalDataSource,
) : IMessageFavoritesRepository {

    override fun favoritesFlow(): Flow<List<MessageItemFavorite>> {
        return favLocalDataSource.getFavoritesFlow()
    }
    override suspend fun insertFavorite(favorite: MessageItemFavorite): Long {
        return favLocalDataSource.insertFavorite(favorite)
    }

    /**
     * Despite its name, this method deletes by both the message id and the position, so only the
     * favorite stored at that position of the message is targeted.
     */
    override suspend fun deleteFavoriteByParentMessageId(messageId: Long, position: Int) {
        favLocalDataSource.deleteFavoriteByIds(messageId, position)
    }

    override suspend fun updateFavorite(favorite: MessageItemFavorite) {
        favLocalDataSource.updateFavorite(favorite)
    }

    /**
     * This only flips the mark; the marked favorites are later read back through
     * getFavoritesMarkedForRemove.
     */
    override suspend fun toggleMarkForRemove(messageId: Long, position: Int) {
        favLocalDataSource.toggleMarkForRemove(messageId, position)

    }

    override suspend fun getFavoritesMarkedForRemove(): List<MessageItemFavorite> {
        return favLocalDataSource.getFavoritesMarkedForRemove()
    }

    override suspend fun getFavoriteById(favoriteId: Long): MessageItemFavorite? {
        return favLocalDataSource.getFavoriteById(favoriteId)
    }

    override fun countFlow(): Flow<Int> {
        return favLocalDataSource.getCountFlow()

    }

    override suspend fun getFavoriteByIds(messageId: Long, position: Int): MessageItemFavorite? {
        return favLocalDataSource.getFavoriteByIds(messageId, position)
    }


}
