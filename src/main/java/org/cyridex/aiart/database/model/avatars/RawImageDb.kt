/*
 * Room entity for a source photo of a pack, keyed to it by packId, with its local path and whether
 * it was uploaded; the table is named AvatarRawImageDb rather than after the class.
 */
package org.cyridex.aiart.database.model.avatars

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = RawImageDb.TABLE_NAME,
)
@Keep
data class RawImageDb(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = COLUMN_PACK_ID) val packId: Long,

    @ColumnInfo(name = "path") val path: String,
    @ColumnInfo(name = "uploaded") val isUploaded: Boolean
) {
    companion object {
        const val TABLE_NAME = "AvatarRawImageDb"
        const val COLUMN_PACK_ID = "packId"
    }
}
