/*
 * Room entity storing prompts as one string per row, linked to a dynamic style id.
 */
package org.cyridex.aiart.database.model.dynamic_style

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DynamicStylePromptsDb.TABLE_NAME)
data class DynamicStylePromptsDb(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = COLUMN_DYNAMIC_STYLE_ID) val dynamicStyleId: String,
    val prompts: String,
) {

    companion object {
        const val TABLE_NAME = "DynamicStylePromptsDb"

        const val COLUMN_DYNAMIC_STYLE_ID = "dynamicStyleId"

    }
}
