/*
 * Reads the current date, time and epoch milliseconds from the system clock, and formats dates in
 * the device's default time zone.
 */
package org.cyridex.aiart.app.data.datasources

import java.text.DateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateLocalDataSource : IDateLocalDataSource {

    override suspend fun getCurrentDate(): LocalDate {
        return LocalDate.now()
    }

    override suspend fun getCurrentDateAndTime(): Calendar {
        return Calendar.getInstance()
    }

    override suspend fun getCurrentTime(): LocalTime {
        return LocalTime.now()
    }

    override fun getTimeFormatted(date: Date, format: DateFormat): String {
        // Overwrites the passed formatter's time zone with the default zone; the change stays on
        // that object after the call.
        format.timeZone = Calendar
            .getInstance()
            .timeZone

        return format.format(date)
    }

    override suspend fun getTimeUtcMs(): Long {
        // timeInMillis is epoch milliseconds and does not depend on the Calendar's zone; UTC only
        // affects its field values.
        return Calendar
            .getInstance(TimeZone.getTimeZone(ID_TIME_ZONE_UTC))
            .timeInMillis
    }

    companion object {
        private const val ID_TIME_ZONE_UTC = "UTC"
    }
}
