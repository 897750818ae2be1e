/*
 * Room entity for one finished image of a pack, linked by packId, holding its remote url, its
 * local path and an optional upscaled path, with flags for download state and whether the upscaled
 * version is selected.
 */
package org.cyridex.aiart.database.model.avatars

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CompleteImageDb.TABLE_NAME)
@Keep
data class CompleteImageDb(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = COLUMN_PACK_ID) val packId: Long,
    @ColumnInfo(name = "url") val url: String,
    @ColumnInfo(name = "path") val path: String,
    @ColumnInfo(name = "pathUpScaled") val pathUpScaled: String?,

    @ColumnInfo(name = "selected") val isUpScaledSelected: Boolean,
    @ColumnInfo(name = "downloaded") val isDownloaded: Boolean
) {
    companion object {
        const val TABLE_NAME = "CompleteImageDb"
        const val COLUMN_PACK_ID = "packId"
    }
}
