/*
 * Declares an FTS4 full-text index over the keyWord column of the prompt table.
 */
package org.cyridex.aiart.database.model

import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.FtsOptions

@Entity(
    tableName = InputPromptFtsDb.TABLE_NAME,
)
/**
 * With contentEntity set, matched text is read from InputPromptDb rows, and the Porter tokenizer
 * stems words so "running" matches "run".
 */
@Fts4(
    contentEntity = InputPromptDb::class,
    tokenizer = FtsOptions.TOKENIZER_PORTER
)
data class InputPromptFtsDb(
    val keyWord: String
) {
    companion object {
        const val TABLE_NAME = "InputPromptFtsDb"
    }
}
