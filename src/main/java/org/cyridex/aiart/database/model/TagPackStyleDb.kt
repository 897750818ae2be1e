/*
 * Room entity for one tag pack style, keyed by id; storing its TextLangDb title and prompt
 * requires a Room type converter.
 */
package org.cyridex.aiart.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import org.cyridex.aiart.database.model.dynamic_style.TextLangDb

@Entity(tableName = TagPackStyleDb.TABLE_NAME)
data class TagPackStyleDb(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: String,
    val previewPath: String,
    val title: TextLangDb,
    val prompt: TextLangDb,
) {
    companion object {
        const val TABLE_NAME = "TagPackStyleDb"
        const val COLUMN_ID = "id"
    }
}
