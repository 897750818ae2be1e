/*
 * Lets Room store nullable Calendar values as epoch-millisecond Long columns and read them back,
 * with null staying null both ways.
 */
package org.cyridex.aiart.database.converters

import androidx.room.TypeConverter
import java.util.Calendar

internal class NullableCalendarConverter {
    @TypeConverter
    fun fromCalendar(calendar: Calendar?): Long? {
        return calendar?.timeInMillis
    }

    @TypeConverter
    fun toCalendar(timestamp: Long?): Calendar? {
        return timestamp?.let {
            // The rebuilt Calendar uses the default time zone, so only the instant survives.
            Calendar.getInstance().apply { timeInMillis = timestamp }
        }
    }
}
