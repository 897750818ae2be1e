/*
 * Room data access for negative tag packs keyed by a string id: a lookup by id, a Flow of the
 * whole table, batch insert, full delete and update. saveTagPacks replaces the table contents by
 * deleting and then inserting inside one transaction.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.database.model.TagPackNegativeDb

@Dao
abstract class TagPackNegativeDao {

    /**
     * Returns null when no pack has that id; as a plain function it blocks the calling thread.
     */
    @Query("SELECT * FROM ${TagPackNegativeDb.TABLE_NAME} WHERE ${TagPackNegativeDb.TABLE_NAME}.${TagPackNegativeDb.COLUMN_ID} == :id")
    abstract fun getById(id: String): TagPackNegativeDb?

    @Query("SELECT * FROM ${TagPackNegativeDb.TABLE_NAME}")
    abstract fun getTagPacksFlow(): Flow<List<TagPackNegativeDb>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(tagPacks: List<TagPackNegativeDb>)

    @Query("DELETE FROM ${TagPackNegativeDb.TABLE_NAME}")
    abstract suspend fun removeAllTagPacks()

    /**
     * Replaces the stored packs in one transaction, so observers never see the empty table
     * between the delete and the insert.
     */
    @Transaction
    open suspend fun saveTagPacks(tagPacks: List<TagPackNegativeDb>) {
        removeAllTagPacks()
        insert(tagPacks)
    }

    /**
     * A pack with no stored row is not added; new packs go through insert or saveTagPacks.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(tagPack: TagPackNegativeDb)
}
