/*
 * Room converter storing VideoDb.ClassName as its constant name; reading matches
 * case-insensitively through ClassName.from and gives null for unknown text.
 */
package org.cyridex.aiart.database.converters

import androidx.room.TypeConverter
import org.cyridex.aiart.database.model.videos.VideoDb

class VideoClassNameConverter {
    @TypeConverter
    fun fromStatus(className: VideoDb.ClassName?): String? {
        return className?.toString()
    }

    @TypeConverter
    fun toStatus(classNameStr: String?): VideoDb.ClassName? {
        return classNameStr?.let { VideoDb.ClassName.from(it) }
    }
}
