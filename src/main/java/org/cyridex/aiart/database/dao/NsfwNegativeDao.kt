/*
 * Room data access for the NsfwNegativeDb word table: overwriting batch insert, full wipe and
 * substring search, with no call that lists the words alone.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import org.cyridex.aiart.database.model.NsfwNegativeDb

@Dao
abstract class NsfwNegativeDao {

    /**
     * A row whose key is already stored overwrites it instead of aborting the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(words: List<NsfwNegativeDb>)

    @Query("DELETE FROM ${NsfwNegativeDb.TABLE_NAME}")
    abstract fun deleteAll()

    /**
     * Substring match: rows whose word contains the query.
     */
    @Query("SELECT * FROM ${NsfwNegativeDb.TABLE_NAME} WHERE word LIKE '%' || :query || '%'")
    abstract fun search(query: String): List<NsfwNegativeDb>
}
