/*
 * Room converter storing VideoDb.Skin as its constant name; valueOf reads it back and throws on
 * text that matches no constant.
 */
package org.cyridex.aiart.database.converters

import androidx.room.TypeConverter
import org.cyridex.aiart.database.model.videos.VideoDb

class VideoSkinConverter {
    @TypeConverter
    fun fromStatus(skin: VideoDb.Skin?): String? {
        return skin?.toString()
    }

    @TypeConverter
    fun toStatus(skinStr: String?): VideoDb.Skin? {
        return skinStr?.let { VideoDb.Skin.valueOf(it) }
    }
}
