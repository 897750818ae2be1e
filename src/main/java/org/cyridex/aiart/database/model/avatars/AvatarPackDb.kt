/*
 * Defines the Room row for one avatar pack: its kind, request and server identifiers, creation
 * time, estimated time, chosen subject, skin and style, processing status and viewed flag. Three
 * type converters store the Calendar and the enum fields as column values. Companion constants
 * hold the table name and most column names, so query strings can use the same text. The nested
 * enums fix the values that type, className, skin and status may take.
 */
package org.cyridex.aiart.database.model.avatars

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import org.cyridex.aiart.database.converters.AvatarPackStatusConverter
import org.cyridex.aiart.database.converters.AvatarPackTypeConverter
import org.cyridex.aiart.database.converters.NullableCalendarConverter
import java.util.Calendar

@Entity(tableName = AvatarPackDb.TABLE_NAME)
@TypeConverters(AvatarPackTypeConverter::class, NullableCalendarConverter::class, AvatarPackStatusConverter::class)
@Keep
data class AvatarPackDb(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID) val id: Long = 0,

    @ColumnInfo(name = COLUMN_TYPE) val type: Type,

    @ColumnInfo(name = COLUMN_PACK_REQUEST_ID) val packRequestId: String?,
    @ColumnInfo(name = COLUMN_PACK_SERVER_ID) val packServerId: String?,

    @ColumnInfo(name = COLUMN_TIMESTAMP) val timestamp: Calendar,

    @ColumnInfo(name = COLUMN_ESTIMATED_TIME) val estimatedTime: Int,

    @ColumnInfo(name = COLUMN_PACK_NAME) val packName: String?,

    @ColumnInfo(name = COLUMN_CLASS_NAME) val className: ClassName?,

    @ColumnInfo(name = COLUMN_SKIN) val skin: Skin?,
    @ColumnInfo(name = COLUMN_STYLE) val style: String?,
    @ColumnInfo(name = "additionalStyles") val additionalStyles: String?,

    @ColumnInfo(name = COLUMN_STATUS) val status: Status,

    @ColumnInfo(name = COLUMN_VIEWED) val viewed: Boolean,

    @ColumnInfo(name = "isFast") val isFast: Boolean,
    @ColumnInfo(name = "previewPath") val previewPath: String?
) {

    /**
     * The additionalStyles and previewPath columns are named by literals in their annotations and
     * have no constant here.
     */
    companion object {
        const val TABLE_NAME = "AvatarPackDb"

        const val COLUMN_ID = "id"
        const val COLUMN_TYPE = "type"

        const val COLUMN_PACK_REQUEST_ID = "packRequestId"
        const val COLUMN_PACK_SERVER_ID = "packServerId"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_ESTIMATED_TIME = "estimatedTime"
        const val COLUMN_PACK_NAME = "packName"
        const val COLUMN_CLASS_NAME = "className"

        const val COLUMN_SKIN = "skin"
        const val COLUMN_STYLE = "style"

        const val COLUMN_STATUS = "status"

        const val COLUMN_VIEWED = "viewed"

        const val COLUMN_IS_FAST = "isFast"
    }

    enum class Type {
        FULL,
        SMALL,
    }

    enum class ClassName {
        WOMAN,
        MAN,
        PERSON,
        CAT,
        DOG,
        ;

        companion object {
            // Case-insensitive lookup by enum name
            fun from(name: String): ClassName? {
                // For example "cat" or "CAT" both give CAT, while "bird" gives null.
                return entries.find { it.name.equals(name, ignoreCase = true) }
            }
        }
    }

    enum class Skin {
        YELLOW,
        WHITE,
        CHOCOLATE,
        BLACK,
    }

    /**
     * Persisted through AvatarPackStatusConverter, so how each value is written depends on that
     * converter.
     */
    enum class Status {
        NOT_PROCESSED,
        UPLOAD_PHOTOS_STARTED,
        UPLOADED_PHOTOS_SUCCESSFULLY,
        SAVED_RESULTS,
        DOWNLOAD_PHOTOS,
        PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY,
        DOWNLOAD_PHOTOS_SUCCESSFULLY,
        TRASH,
    }
}
