/*
 * Room entity mapping one aspect ratio string to a dynamic style id; no foreign key is declared,
 * so rows are not checked against any style table.
 */
package org.cyridex.aiart.database.model.dynamic_style

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DynamicStyleAspectRatioDb.TABLE_NAME)
data class DynamicStyleAspectRatioDb(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = COLUMN_DYNAMIC_STYLE_ID) val dynamicStyleId: String,
    val aspectRatio: String,
) {

    companion object {
        const val TABLE_NAME = "DynamicStyleAspectRatioDb"

        const val COLUMN_DYNAMIC_STYLE_ID = "dynamicStyleId"

    }
}
