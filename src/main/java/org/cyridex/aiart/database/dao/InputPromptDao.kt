/*
 * Room DAO for input prompts. It supports a bulk insert that replaces conflicting rows, a
 * full-text search through InputPromptFtsDb joined on rowid, and a delete of every row.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import org.cyridex.aiart.database.model.InputPromptDb

@Dao
abstract class InputPromptDao {

    /**
     * REPLACE deletes a conflicting row and inserts the new one, so importing the same keys again
     * overwrites them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(updates: List<InputPromptDb>)

    /**
     * Full-text match on keyWord through the FTS table, best weighted prompts first.
     */
    @Query(
        "SELECT * FROM InputPromptDb JOIN InputPromptFtsDb ON InputPromptDb.id == InputPromptFtsDb.rowid " +
            "WHERE InputPromptFtsDb.keyWord MATCH '*' || :query || '*' ORDER BY weight DESC"
    )
    /**
     * Only the search suspends; insert and deleteAll block the calling thread.
     */
    abstract suspend fun searchFullText(query: String): List<InputPromptDb>

    @Query("DELETE FROM InputPromptDb")
    abstract fun deleteAll()
}
