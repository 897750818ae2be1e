/*
 * Backs the favorites interface with the database's messageFavoritesDao, turning rows into domain
 * objects on reads and back into rows on writes, always with the one Json mapper given at
 * construction. Flow methods decode each emission inside map, so an unreadable row surfaces as an
 * error to the collector.
 */
package org.cyridex.aiart.datasources.sources.local.messages.favorites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.models.chat.MessageItemFavorite

class MessageFavoritesLocalDataSource(
    private val jsonMapper: Json,
    private val database: AiArtDatabase,
) : IMessageFavoritesLocalDataSource {

    /**
     * Null only when no row matches; a matching row with missing or unreadable JSON throws
     * instead.
     */
    override suspend fun getFavoriteByIds(
        messageId: Long,
        position: Int,
    ): MessageItemFavorite? =
        database.messageFavoritesDao()
            .getFavoriteByIds(messageId, position)
            ?.toDomain(jsonMapper)

    /**
     * Decoding is all-or-nothing: one bad row makes the whole call throw.
     */
    override suspend fun getFavoritesMarkedForRemove(): List<MessageItemFavorite> =
        database.messageFavoritesDao()
            .getFavoritesMarkedForRemove()
            .map { it.toDomain(jsonMapper) }

    override suspend fun getFavoriteById(favoriteId: Long): MessageItemFavorite? =
        database.messageFavoritesDao()
            .getFavoriteById(favoriteId)
            ?.toDomain(jsonMapper)

    /**
     * Null emissions stay null, so collectors can tell when no row matches.
     */
    override fun getFavoriteByIdFlow(favoriteId: Long): Flow<MessageItemFavorite?> =
        database.messageFavoritesDao()
            .getFavoriteByIdFlow(favoriteId)
            .map { it?.toDomain(jsonMapper) }

    override suspend fun toggleMarkForRemove(
        messageId: Long,
        position: Int,
    ) {
        database.messageFavoritesDao()
            .toggleMarkForRemove(messageId, position)
    }

    /**
     * No JSON decoding happens here, unlike the other reads.
     */
    override fun getCountFlow(): Flow<Int> =
        database.messageFavoritesDao()
            .countFlow()

    override suspend fun insertFavorite(favorite: MessageItemFavorite): Long =
        database.messageFavoritesDao()
            .insertFavorite(favorite.toDb(jsonMapper))

    /**
     * Every item is encoded before the DAO call, so an encoding failure inserts nothing.
     */
    override suspend fun insertFavorites(list: List<MessageItemFavorite>): List<Long> =
        database.messageFavoritesDao()
            .insertFavorites(list.map { it.toDb(jsonMapper) })

    override suspend fun updateFavorite(favorite: MessageItemFavorite) {
        database.messageFavoritesDao()
            .updateFavorites(favorite.toDb(jsonMapper))
    }

    override suspend fun deleteFavoriteByIds(
        messageId: Long,
        position: Int,
    ) {
        // The named argument binds messageId to parentMessageId; position follows positionally.
        database.messageFavoritesDao()
            .deleteFavoriteById(parentMessageId = messageId, position)
    }

    override fun getFavoritesFlow(): Flow<List<MessageItemFavorite>> =
        database.messageFavoritesDao()
            .favoritesFlow()
            .map { messagesDb -> messagesDb.map { it.toDomain(jsonMapper) } }
}
