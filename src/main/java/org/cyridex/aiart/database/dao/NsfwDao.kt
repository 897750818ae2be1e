/*
 * Room data access for the NsfwDb word table: overwriting batch insert, full wipe, bare word list
 * and substring search.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import org.cyridex.aiart.database.model.NsfwDb

@Dao
abstract class NsfwDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(words: List<NsfwDb>)

    @Query("DELETE FROM ${NsfwDb.TABLE_NAME}")
    abstract fun deleteAll()

    /**
     * Reads only the word column, so ids are dropped; an empty table gives an empty list.
     */
    @Query("SELECT word FROM ${NsfwDb.TABLE_NAME}")
    abstract fun getAllWords(): List<String>

    /**
     * Substring match: rows whose word contains the query.
     */
    @Query("SELECT * FROM ${NsfwDb.TABLE_NAME} WHERE word LIKE '%' || :query || '%'")
    abstract fun search(query: String): List<NsfwDb>
}
