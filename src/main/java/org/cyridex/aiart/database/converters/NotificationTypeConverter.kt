/*
 * Room type converter that saves a NotificationType by its name; reading a null column gives
 * UNKNOWN rather than null, so the read side never returns null.
 */
package org.cyridex.aiart.database.converters

import androidx.room.TypeConverter
import org.cyridex.aiart.database.model.NotificationAlarmTaskDb

public class NotificationTypeConverter {

    @TypeConverter
    public fun fromType(type: NotificationAlarmTaskDb.NotificationType?): String? = type?.name

    @TypeConverter
    public fun toType(type: String?): NotificationAlarmTaskDb.NotificationType =
        type?.let { NotificationAlarmTaskDb.NotificationType.fromString(it) } ?: NotificationAlarmTaskDb.NotificationType.UNKNOWN
}
