/*
 * Room entity storing a preview path, subtitle and description per dynamic style id, with no
 * uniqueness on that id, so one style may have several rows.
 */
package org.cyridex.aiart.database.model.dynamic_style

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DynamicStyleInfoDb.TABLE_NAME)
data class DynamicStyleInfoDb(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = COLUMN_DYNAMIC_STYLE_ID) val dynamicStyleId: String,
    val previewPath: String,
    val subtitle: String,
    val description: String,
) {

    companion object {
        const val TABLE_NAME = "DynamicStyleInfoDb"

        const val COLUMN_DYNAMIC_STYLE_ID = "dynamicStyleId"

    }
}
