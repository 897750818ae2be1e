package org.cyridex.aiart.database.model.avatars.examples

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row for one example category; the id is supplied by the caller, not generated, so inserting an
 * existing id collides with the stored row.
 */
@Entity(tableName = AvatarExampleCategoryDb.TABLE_NAME)
data class AvatarExampleCategoryDb(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = COLUMN_ID)
    val id: String,
    val title: String,
    val isPortrait: Boolean,
) {
    companion object {
        const val TABLE_NAME = "AvatarExampleCategoryDb"
        const val COLUMN_ID = "id"
    }
}
