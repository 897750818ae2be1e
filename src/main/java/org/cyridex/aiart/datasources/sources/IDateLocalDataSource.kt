/*
 * Declares clock reads as suspend functions, while formatting a Date with a given DateFormat is a
 * plain synchronous call; DateLocalDataSource implements it.
 */
package org.cyridex.aiart.datasources.sources

import java.text.DateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import java.util.Date

interface IDateLocalDataSource {
    suspend fun getCurrentDate(): LocalDate
    suspend fun getCurrentTime(): LocalTime
    suspend fun getCurrentDateAndTime(): Calendar
    suspend fun getTimeUtcMs(): Long
    fun getTimeFormatted(date: Date, format: DateFormat): String
}
