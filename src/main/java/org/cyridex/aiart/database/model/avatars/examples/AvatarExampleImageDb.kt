/*
 * Defines a Room table of example images keyed by path, so each path is stored once, while packId
 * groups images without a declared foreign key.
 */
package org.cyridex.aiart.database.model.avatars.examples

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = AvatarExampleImageDb.TABLE_NAME)
data class AvatarExampleImageDb(
    @PrimaryKey(autoGenerate = false)
    val path: String,
    @ColumnInfo(name = COLUMN_PACK_ID)
    val packId: String,
) {
    companion object {
        const val TABLE_NAME = "AvatarExampleImageDb"
        const val COLUMN_PACK_ID = "packId"
    }
}
