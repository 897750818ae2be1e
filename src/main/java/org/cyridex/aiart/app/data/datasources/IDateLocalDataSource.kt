/*
 * Declares clock reads as suspend functions. Formatting is the only synchronous member, and it
 * applies the caller's DateFormat to the given Date.
 */
package org.cyridex.aiart.app.data.datasources

import java.text.DateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import java.util.Date

interface IDateLocalDataSource {
    suspend fun getCurrentDate(): LocalDate
    suspend fun getCurrentDateAndTime(): Calendar
    suspend fun getCurrentTime(): LocalTime
    suspend fun getTimeUtcMs(): Long
    fun getTimeFormatted(date: Date, format: DateFormat): String
}
