/*
 * Gives Room access to the tag pack style table, where saveStyles swaps every stored row for a new
 * list in one transaction.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.database.model.TagPackStyleDb

@Dao
abstract class TagPackStylesDao {

    @Query("SELECT * FROM ${TagPackStyleDb.TABLE_NAME}")
    abstract fun getStylesFlow(): Flow<List<TagPackStyleDb>>

    /**
     * Not suspending and not a flow, so the query runs on the calling thread; it returns null when
     * no row has this id.
     */
    @Query("SELECT * FROM ${TagPackStyleDb.TABLE_NAME} WHERE ${TagPackStyleDb.COLUMN_ID} = :id")
    abstract fun getById(id: String): TagPackStyleDb?

    @Insert
    abstract suspend fun insert(styles: List<TagPackStyleDb>)

    @Query("DELETE FROM ${TagPackStyleDb.TABLE_NAME}")
    abstract suspend fun removeAllStyles()

    /**
     * Delete runs before insert in one transaction, so a failing insert, such as one with a
     * duplicate id, rolls the delete back.
     */
    @Transaction
    open suspend fun saveStyles(stylesDb: List<TagPackStyleDb>) {
        removeAllStyles()
        insert(stylesDb)
    }

    @Update
    abstract suspend fun update(style: TagPackStyleDb)

}
