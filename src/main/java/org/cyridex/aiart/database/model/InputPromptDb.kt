/*
 * Defines a Room table of prompts, each with a generated id, an integer weight, a keyword and
 * prompt text.
 */
package org.cyridex.aiart.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The weight index lets SQLite sort or filter by weight without scanning every row.
 */
@Entity(
    tableName = InputPromptDb.TABLE_NAME,
    indices = [
        Index(value = ["weight"]),
    ],
)
data class InputPromptDb(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,

    val weight: Int,

    val keyWord: String,
    val prompt: String,
) {
    companion object {
        const val TABLE_NAME = "InputPromptDb"
    }
}
