/*
 * Contract for date handling. It provides a DateState StateFlow with start and stop calls, and
 * formatters that turn Date values or millisecond strings into display text. It also offers
 * suspend reads of the current time, date and Calendar, a timer formatter, and a weekday
 * DateFormat chosen by Lang.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.DateState
import org.cyridex.aiart.models.Lang
import java.text.DateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import java.util.Date

interface IDateRepository {
    fun getDateStateUpdates(): StateFlow<DateState>
    fun startDateStateUpdates()
    fun stopDateStateUpdates()

    fun getFormattedDate(date: Date): String
    fun getFormattedTime(date: Date): String
    fun getFormattedDateAndTime(date: Date): String

    /**
     * These variants take a millisecond time as a String and may return null, so callers must
     * handle a missing result.
     */
    fun getFormattedDateByStr(timeMsStr: String): String?
    fun getFormattedDateAndTimeByStr(timeMsStr: String): String?

    fun getFormattedDateAndTimeWithLineBreak(date: Date): String

    suspend fun getCurrentTime(): LocalTime
    suspend fun getCurrentDate(): LocalDate
    suspend fun getCurrentDateAndTime(): Calendar

    /**
     * Formats a single Int value as timer text.
     */
    fun getFormattedTimer(values: Int): String
    fun getWeekDayDateFormat(lang: Lang): DateFormat
}
