/*
 * Room data access for positive tag packs keyed by a string id, offering lookup, a Flow of the
 * table, batch insert, full delete and update. saveTagPacks swaps the whole set in one
 * transaction, deleting first so the given list is exactly what remains; TagPackPositiveDao_Impl
 * runs this body through withTransaction.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.database.model.TagPackPositiveDb

@Dao
abstract class TagPackPositiveDao {

    @Query("SELECT * FROM ${TagPackPositiveDb.TABLE_NAME} WHERE ${TagPackPositiveDb.TABLE_NAME}.${TagPackPositiveDb.COLUMN_ID} == :id")
    abstract fun getById(id: String): TagPackPositiveDb?

    @Query("SELECT * FROM ${TagPackPositiveDb.TABLE_NAME}")
    abstract fun getTagPacksFlow(): Flow<List<TagPackPositiveDb>>

    /**
     * REPLACE overwrites a pack whose id is already stored, so when the list repeats an id the
     * later entry is the one kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(tagPacks: List<TagPackPositiveDb>)

    @Query("DELETE FROM ${TagPackPositiveDb.TABLE_NAME}")
    abstract suspend fun removeAllTagPacks()

    /**
     * Replaces the stored packs in one transaction, so observers never see the empty table
     * between the delete and the insert.
     */
    @Transaction
    open suspend fun saveTagPacks(tagPacks: List<TagPackPositiveDb>) {
        removeAllTagPacks()
        insert(tagPacks)
    }

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(tagPack: TagPackPositiveDb)
}
