/*
 * Room DAO for favorite rows, each reachable either by favoriteId or by the pair of
 * parentMessageId and parentMessageResultPosition. Inserts replace conflicting rows. Reads fetch
 * one favorite by either key, list all favorites as a Flow in descending favoriteId, and count
 * them as a Flow. isMarkForRemove can be toggled per pair, the flagged rows can be listed, and
 * deleteFavoriteById removes rows by the pair, not by favoriteId.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.database.model.MessageItemFavoriteDb

@Dao
abstract class MessageFavoritesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertFavorite(message: MessageItemFavoriteDb): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertFavorites(items: List<MessageItemFavoriteDb>): List<Long>

    @Update
    abstract suspend fun updateFavorites(message: MessageItemFavoriteDb)

    /**
     * Returns null when no favorite has this pair.
     */
    @Query("SELECT * FROM ${MessageItemFavoriteDb.TABLE_NAME} WHERE parentMessageId = :parentMessageId AND parentMessageResultPosition = :parentMessageResultPosition")
    abstract suspend fun getFavoriteByIds(parentMessageId: Long, parentMessageResultPosition: Int): MessageItemFavoriteDb?

    @Query("SELECT * FROM ${MessageItemFavoriteDb.TABLE_NAME} WHERE favoriteId = :favoriteId")
    abstract suspend fun getFavoriteById(favoriteId: Long): MessageItemFavoriteDb?

    @Query("SELECT * FROM ${MessageItemFavoriteDb.TABLE_NAME} WHERE favoriteId = :favoriteId")
    abstract fun getFavoriteByIdFlow(favoriteId: Long): Flow<MessageItemFavoriteDb?>

    @Query("SELECT * FROM ${MessageItemFavoriteDb.TABLE_NAME} ORDER BY favoriteId DESC")
    abstract fun favoritesFlow(): Flow<List<MessageItemFavoriteDb>>

    /**
     * Emits the row count again on every change to the table; for example, 0 when the table is
     * empty.
     */
    @Query("SELECT count(*) FROM ${MessageItemFavoriteDb.TABLE_NAME}")
    abstract fun countFlow(): Flow<Int>

    /**
     * Matches rows whose flag is stored as 1, that is true.
     */
    @Query("SELECT * FROM ${MessageItemFavoriteDb.TABLE_NAME} WHERE isMarkForRemove = 1")
    abstract fun getFavoritesMarkedForRemove(): List<MessageItemFavoriteDb>

    /**
     * Deletes every row with this pair, not a row chosen by favoriteId; a pair with no rows
     * deletes nothing.
     */
    @Query("DELETE FROM ${MessageItemFavoriteDb.TABLE_NAME} WHERE parentMessageId = :parentMessageId AND parentMessageResultPosition = :parentMessageResultPosition")
    abstract fun deleteFavoriteById(parentMessageId: Long, parentMessageResultPosition: Int)

    @Query(
        """
            UPDATE ${MessageItemFavoriteDb.TABLE_NAME} SET isMarkForRemove = NOT isMarkForRemove 
            WHERE parentMessageId = :parentMessageId AND parentMessageResultPosition = :parentMessageResultPosition
        """
    )
    /**
     * NOT turns 0 into 1 and 1 into 0, so calling twice restores the flag; a pair with no row
     * changes nothing.
     */
    abstract suspend fun toggleMarkForRemove(parentMessageId: Long, parentMessageResultPosition: Int)
}
