/*
 * Room entity that keeps one word per row in the NsfwRiskyDb table.
 */
package org.cyridex.aiart.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = NsfwRiskyDb.TABLE_NAME)
data class NsfwRiskyDb(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val word: String
) {
    companion object {
        const val TABLE_NAME = "NsfwRiskyDb"
    }
}
