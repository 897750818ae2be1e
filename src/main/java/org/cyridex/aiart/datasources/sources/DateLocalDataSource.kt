/*
 * Reads the current date, time and epoch milliseconds from the device clock, and formats a Date as
 * text in the device's default time zone.
 */
package org.cyridex.aiart.datasources.sources

import java.text.DateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateLocalDataSource : IDateLocalDataSource {

    override suspend fun getCurrentDate(): LocalDate = LocalDate.now()

    override suspend fun getCurrentTime(): LocalTime = LocalTime.now()

    override suspend fun getCurrentDateAndTime(): Calendar = Calendar.getInstance()

    override suspend fun getTimeUtcMs(): Long =
        Calendar.getInstance(TimeZone.getTimeZone(ID_TIME_ZONE_UTC)).timeInMillis

    override fun getTimeFormatted(date: Date, format: DateFormat): String {
        // Sets the zone on the caller's own format object, so the change stays on that format
        // after this call returns.
        format.timeZone = Calendar.getInstance().timeZone
        return format.format(date)
    }

    companion object {
        private const val ID_TIME_ZONE_UTC = "UTC"
    }
}
