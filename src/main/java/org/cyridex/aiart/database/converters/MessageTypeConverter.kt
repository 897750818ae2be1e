/*
 * Room type converter that saves a MessageTypeDb as its value property and parses it back with
 * MessageTypeDb.fromString; null passes through both ways.
 */
package org.cyridex.aiart.database.converters

import androidx.room.TypeConverter
import org.cyridex.aiart.database.model.MessageTypeDb

public class MessageTypeConverter {

    @TypeConverter
    public fun fromType(type: MessageTypeDb?): String? = type?.value

    @TypeConverter
    public fun toType(typeStringValue: String?): MessageTypeDb? = typeStringValue?.let { MessageTypeDb.fromString(value = it) }
}
