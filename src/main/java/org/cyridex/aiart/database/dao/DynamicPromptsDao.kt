/*
 * Keeps the dynamic_prompts table. savePrompts replaces all rows in one transaction, while
 * insertPrompt, insertPrompts and updatePrompt change rows without clearing any. Reads return all
 * rows, a Flow that re-emits on change, or one row by id.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.database.model.DynamicPromptDb

@Dao
abstract class DynamicPromptsDao {
    @Insert
    abstract suspend fun insertPrompt(item: DynamicPromptDb): Long

    @Insert
    abstract suspend fun insertPrompts(items: List<DynamicPromptDb>)

    @Update
    abstract suspend fun updatePrompt(item: DynamicPromptDb)

    @Query("SELECT * FROM 'dynamic_prompts'")
    abstract suspend fun getAllPrompts(): List<DynamicPromptDb>

    @Query("SELECT * FROM 'dynamic_prompts'")
    abstract fun getPromptsFlow(): Flow<List<DynamicPromptDb>>

    // Remove all records
    @Query("DELETE FROM 'dynamic_prompts'")
    abstract suspend fun removeAllPrompts()

    @Query("SELECT * FROM dynamic_prompts WHERE id = :promptId")
    abstract fun getPromptsById(promptId: String): DynamicPromptDb?

    @Transaction
    open suspend fun savePrompts(items: List<DynamicPromptDb>) {
        // The delete and the insert run inside one transaction, so a failed insert leaves the old
        // prompts in place.
        removeAllPrompts()
        insertPrompts(items)
    }
}
