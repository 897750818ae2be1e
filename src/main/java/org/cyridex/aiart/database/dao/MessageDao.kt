/*
 * Room DAO for the message table, mixing suspend calls, blocking reads and Flows that re-emit on
 * any change to the table. Writes insert with REPLACE, update whole rows, set isRead for one id,
 * or delete all messages or a list of ids. Reads return messages newest first, by type, with a
 * limit, as a count, by messageId, or as an existence check.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.database.model.MessageItemDb
import org.cyridex.aiart.database.model.MessageTypeDb

@Dao
abstract class MessageDao {

    @Query("SELECT * FROM ${MessageItemDb.TABLE_NAME} ORDER BY date DESC")
    abstract fun messagesList(): Flow<List<MessageItemDb>>

    /**
     * The LIMIT has no ORDER BY, so which messages are returned follows SQLite's row order, not
     * date.
     */
    @Query("SELECT * FROM ${MessageItemDb.TABLE_NAME} LIMIT :limit")
    abstract fun getMessages(limit: Int): List<MessageItemDb>

    @Query("SELECT * FROM ${MessageItemDb.TABLE_NAME}")
    abstract fun getMessages(): List<MessageItemDb>

    @Query("SELECT * FROM ${MessageItemDb.TABLE_NAME} WHERE messageType = :messageType")
    abstract fun getMessagesByType(messageType: MessageTypeDb): List<MessageItemDb>

    @Query("DELETE FROM ${MessageItemDb.TABLE_NAME}")
    abstract suspend fun deleteAllMessages()

    /**
     * The list expands into one bind parameter per id; ids with no row are ignored.
     */
    @Query("DELETE FROM ${MessageItemDb.TABLE_NAME} WHERE messageId IN (:messageIds)")
    abstract suspend fun deleteMessagesByIds(messageIds: List<Long>)

    @Query("SELECT COUNT(messageId) FROM ${MessageItemDb.TABLE_NAME}")
    abstract fun getCountMessages(): Int

    @Query("SELECT * FROM ${MessageItemDb.TABLE_NAME} WHERE messageId = :messageId")
    abstract suspend fun getMessageById(messageId: Long): MessageItemDb?

    @Query("SELECT * FROM ${MessageItemDb.TABLE_NAME} WHERE messageId = :messageId")
    abstract fun getMessageByIdFlow(messageId: Long): Flow<MessageItemDb?>

    /**
     * REPLACE overwrites a message that has the same key; the returned Long is the row id of the
     * inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertMessage(message: MessageItemDb): Long

    /**
     * Returns one row id per item, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertMessagesList(items: List<MessageItemDb>): List<Long>

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Query("SELECT EXISTS (SELECT * FROM ${MessageItemDb.TABLE_NAME} WHERE messageId = :messageId )")
    abstract suspend fun isMessageExistById(messageId: Long): Boolean

    /**
     * Setting a message that does not exist updates no row and raises no error.
     */
    @Query("UPDATE ${MessageItemDb.TABLE_NAME} SET isRead = :isRead WHERE messageId = :messageId")
    abstract suspend fun updateMessagesIsRead(messageId: Long, isRead: Boolean)

    /**
     * The Boolean is nullable so that a missing message gives null, which is kept apart from an
     * unread one (false).
     */
    @Query("SELECT isRead FROM ${MessageItemDb.TABLE_NAME} WHERE messageId = :messageId")
    abstract suspend fun messageIsRead(messageId: Long): Boolean?

    @Update
    abstract suspend fun updateMessage(message: MessageItemDb)
}
