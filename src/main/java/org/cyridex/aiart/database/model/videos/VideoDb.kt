/*
 * Room entity for one video: its request id, names, paths, download and viewed flags, and a
 * Status, plus the enums and column-name constants that VideoDao's queries build on. Nullable
 * fields can be null at insert and set later by VideoDao's single-column updates.
 */
package org.cyridex.aiart.database.model.videos

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * id 0 is the placeholder for autoGenerate; the real key is the Long that insertVideo returns.
 */
@Entity(tableName = VideoDb.TABLE_NAME)
data class VideoDb(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = VideoDb.COLUMN_ID) val id: Long = 0,
    @ColumnInfo(name = VideoDb.COLUMN_VIDEO_REQUEST_ID) val videoRequestId: String?,
    @ColumnInfo(name = VideoDb.COLUMN_TIMESTAMP) val timestamp: Calendar,
    @ColumnInfo(name = VideoDb.COLUMN_VIDEO_NAME) val videoName: String?,
    @ColumnInfo(name = VideoDb.COLUMN_CLASS_NAME) val className: ClassName?,
    @ColumnInfo(name = VideoDb.COLUMN_SKIN) val skin: Skin?,
    val remotePath: String?,
    val localPath: String?,
    val videoThumbnailPath: String?,
    val isDownloaded: Boolean,
    val styleId: String,
    val prompt: String?,
    @ColumnInfo(name = VideoDb.COLUMN_STATUS) val status: Status,
    @ColumnInfo(name = VideoDb.COLUMN_VIEWED) val viewed: Boolean,
    @ColumnInfo(name = VideoDb.COLUMN_IS_FAST) val isFast: Boolean,
) {

    /**
     * Stored as the constant's name text. VideoDao compares against 'NOT_PROCESSED' and 'TRASH'
     * literally, so renaming constants breaks stored rows and those filters.
     */
    enum class Status {
        NOT_PROCESSED,
        UPLOAD_VIDEO_STARTED,
        UPLOADED_VIDEO_SUCCESSFULLY,

        SAVED_RESULTS,

        DOWNLOAD_VIDEO,
        DOWNLOAD_VIDEO_SUCCESSFULLY,

        TRASH,
    }

    enum class ClassName {
        WOMAN,
        MAN;

        companion object {
            /**
             * Case-insensitive lookup: "woman" or "WOMAN" gives WOMAN, while unmatched text gives
             * null instead of throwing as valueOf does.
             */
            fun from(name: String): ClassName? =
                entries.find { it.name.equals(name, ignoreCase = true) }
        }
    }

    enum class Skin {
        YELLOW,
        WHITE,
        CHOCOLATE,
        BLACK,
    }

    companion object {
        /**
         * The ColumnInfo names and VideoDao's query strings both use these constants, so changing
         * one renames the column on both sides together.
         */
        const val TABLE_NAME = "VideoDb"

        const val COLUMN_ID = "id"
        const val COLUMN_VIDEO_REQUEST_ID = "videoRequestId"
        const val COLUMN_VIDEO_NAME = "videoName"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_STATUS = "status"
        const val COLUMN_CLASS_NAME = "className"
        const val COLUMN_SKIN = "skin"
        const val COLUMN_VIEWED = "viewed"
        const val COLUMN_IS_FAST = "isFast"
    }

}
