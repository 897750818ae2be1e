/*
 * Room entity for one style row, keyed by a string id that is separate from the styleId field; the
 * companion constants name the table and key column.
 */
package org.cyridex.aiart.database.model.avatars.styles

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only isPoseControlled and info may be stored as NULL; every other column must hold a value.
 */
@Entity(tableName = AvatarStyleDb.TABLE_NAME)
data class AvatarStyleDb(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: String,
    val styleId: String,
    val isPoseControlled: Boolean?,
    val previewPath: String,
    val title: String,
    val info: String?,
) {
    companion object {
        const val TABLE_NAME = "AvatarStyleDb"
        const val COLUMN_ID = "id"
    }
}
