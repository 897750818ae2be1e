/*
 * Room type converter that saves a LogoTypeDb as its value property and parses it back with
 * LogoTypeDb.fromString; null passes through both ways.
 */
package org.cyridex.aiart.database.converters

import androidx.room.TypeConverter
import org.cyridex.aiart.database.model.logo.LogoTypeDb

public class LogoTypeConverter {

    @TypeConverter
    public fun fromType(type: LogoTypeDb?): String? = type?.value

    @TypeConverter
    public fun toType(typeStringValue: String?): LogoTypeDb? = typeStringValue?.let { LogoTypeDb.fromString(value = it) }
}
