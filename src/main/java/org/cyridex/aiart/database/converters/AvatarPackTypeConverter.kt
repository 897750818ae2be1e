/*
 * Room type converter for AvatarPackDb.Type using toString() and valueOf; both directions are
 * non-null, so the column must always hold a valid name.
 */
package org.cyridex.aiart.database.converters

import androidx.room.TypeConverter
import org.cyridex.aiart.database.model.avatars.AvatarPackDb

public class AvatarPackTypeConverter {

    @TypeConverter
    public fun fromStatus(type: AvatarPackDb.Type): String =
        type.toString()

    @TypeConverter
    public fun toStatus(stringType: String): AvatarPackDb.Type =
        AvatarPackDb.Type.valueOf(value = stringType)
}
