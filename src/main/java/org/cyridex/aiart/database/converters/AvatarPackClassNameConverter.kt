/*
 * Room type converter that saves an AvatarPackDb.ClassName as its toString() text and reads it
 * back through ClassName.from, with null passing through both ways.
 */
package org.cyridex.aiart.database.converters

import androidx.room.TypeConverter
import org.cyridex.aiart.database.model.avatars.AvatarPackDb

public class AvatarPackClassNameConverter {

    @TypeConverter
    public fun fromStatus(className: AvatarPackDb.ClassName?): String? =
        className?.toString()

    @TypeConverter
    public fun toStatus(classNameStr: String?): AvatarPackDb.ClassName? =
        classNameStr?.let { AvatarPackDb.ClassName.from(name = classNameStr) }
}
