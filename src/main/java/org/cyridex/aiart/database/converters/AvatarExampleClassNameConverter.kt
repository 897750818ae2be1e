/*
 * Room type converter that saves an AvatarExampleDb.ClassName as its toString() text and reads it
 * back through ClassName.from, with null passing through both ways.
 */
package org.cyridex.aiart.database.converters

import androidx.room.TypeConverter
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleDb

public class AvatarExampleClassNameConverter {

    @TypeConverter
    public fun fromStatus(className: AvatarExampleDb.ClassName?): String? =
        className?.toString()

    @TypeConverter
    public fun toStatus(classNameStr: String?): AvatarExampleDb.ClassName? =
        classNameStr?.let { AvatarExampleDb.ClassName.from(name = classNameStr) }
}
