/*
 * Room type converter that saves an AvatarPackDb.Status as its toString() text and reads it back
 * with Status.valueOf, with null passing through both ways.
 */
package org.cyridex.aiart.database.converters

import androidx.room.TypeConverter
import org.cyridex.aiart.database.model.avatars.AvatarPackDb

public class AvatarPackStatusConverter {

    @TypeConverter
    public fun fromStatus(status: AvatarPackDb.Status?): String? =
        status?.toString()

    @TypeConverter
    public fun toStatus(stringStatus: String?): AvatarPackDb.Status? =
        stringStatus?.let { AvatarPackDb.Status.valueOf(value = stringStatus) }
}
