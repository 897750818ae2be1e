/*
 * Room entity for one row of the small-pack style table, keyed by a string id; the companion
 * constants name the table and key column.
 */
package org.cyridex.aiart.database.model.avatars.styles

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = AvatarSmallPackStyleDb.TABLE_NAME)
data class AvatarSmallPackStyleDb(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: String,
    val isPoseControlled: Boolean?,
    val avatarsCount: Int,
    val previewPath: String,
    val styleId: String,
    val title: String,
) {
    companion object {
        /**
         * The table name equals the class name; changing this value points Room at a different
         * table.
         */
        const val TABLE_NAME = "AvatarSmallPackStyleDb"
        const val COLUMN_ID = "id"
    }
}
