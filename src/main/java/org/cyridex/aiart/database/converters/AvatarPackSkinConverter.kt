/*
 * Room type converter that saves an AvatarPackDb.Skin as its toString() text and reads it back
 * with Skin.valueOf, so stored text must match a Skin name.
 */
package org.cyridex.aiart.database.converters

import androidx.room.TypeConverter
import org.cyridex.aiart.database.model.avatars.AvatarPackDb

public class AvatarPackSkinConverter {

    @TypeConverter
    public fun fromStatus(skin: AvatarPackDb.Skin?): String? =
        skin?.toString()

    @TypeConverter
    public fun toStatus(skinStr: String?): AvatarPackDb.Skin? =
        skinStr?.let { AvatarPackDb.Skin.valueOf(value = skinStr) }
}
