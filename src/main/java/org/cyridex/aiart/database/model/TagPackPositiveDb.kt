/*
 * Room entity for one positive tag pack, with the same shape as the negative one but stored in its
 * own table.
 */
package org.cyridex.aiart.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.cyridex.aiart.database.model.dynamic_style.TextLangDb

@Entity(tableName = TagPackPositiveDb.TABLE_NAME)
data class TagPackPositiveDb(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: String,
    val previewPath: String,
    val title: TextLangDb,
    val prompt: TextLangDb,
) {
    companion object {
        const val TABLE_NAME = "TagPackPositiveDb"
        /**
         * The column name given to the id field, which queries can use as a constant.
         */
        const val COLUMN_ID = "id"
    }
}
