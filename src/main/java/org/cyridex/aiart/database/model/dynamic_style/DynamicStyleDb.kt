/*
 * Room entity holding one dynamic style per row, keyed by the serverIdName string instead of a
 * generated number.
 */
package org.cyridex.aiart.database.model.dynamic_style

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DynamicStyleDb.TABLE_NAME)
data class DynamicStyleDb(
    @PrimaryKey @ColumnInfo(name = COLUMN_ID) val serverIdName: String,
    val folderId: String,
    val isPrem: Boolean,
    val previewPath: String,
    val optimizedInputImageWidth: Boolean? = null,
    val title: String,
    val generationType: String,
) {

    companion object {
        const val TABLE_NAME = "DynamicStyleDb"

        const val COLUMN_ID = "serverIdName"
    }
}
