/*
 * Room data access for the NsfwRiskyDb word table: overwriting batch insert, full wipe and
 * substring search, all blocking calls that NsfwRiskyDao_Impl carries out on its own table.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import org.cyridex.aiart.database.model.NsfwRiskyDb

@Dao
abstract class NsfwRiskyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(words: List<NsfwRiskyDb>)

    @Query("DELETE FROM ${NsfwRiskyDb.TABLE_NAME}")
    abstract fun deleteAll()

    /**
     * Substring match: rows whose word contains the query.
     */
    @Query("SELECT * FROM ${NsfwRiskyDb.TABLE_NAME} WHERE word LIKE '%' || :query || '%'")
    abstract fun search(query: String): List<NsfwRiskyDb>
}
