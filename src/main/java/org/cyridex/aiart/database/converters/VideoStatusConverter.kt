/*
 * Room converter storing VideoDb.Status as its constant name; valueOf needs an exact match and
 * throws on any other text.
 */
package org.cyridex.aiart.database.converters

import androidx.room.TypeConverter
import org.cyridex.aiart.database.model.videos.VideoDb

class VideoStatusConverter {
    @TypeConverter
    fun fromStatus(status: VideoDb.Status?): String? {
        return status?.toString()
    }

    @TypeConverter
    fun toStatus(stringStatus: String?): VideoDb.Status? {
        return stringStatus?.let { VideoDb.Status.valueOf(it) }
    }
}
