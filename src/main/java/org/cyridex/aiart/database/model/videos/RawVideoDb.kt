/*
 * Room entity for a raw video file tied to a VideoDb row through videoId; the default id 0 lets
 * Room assign the key on insert.
 */
package org.cyridex.aiart.database.model.videos

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RawVideoDb.TABLE_NAME)
data class RawVideoDb(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = RawVideoDb.COLUMN_VIDEO_ID) val videoId: Long,
    val path: String,
    val isUploaded: Boolean
) {
    companion object {
        const val TABLE_NAME = "RawVideoDb"
        const val COLUMN_VIDEO_ID = "videoId"
    }
}
