/*
 * Formats dates and times for display and reads the current date and time. It also publishes a
 * DateState stream, whose updates are started and stopped through a separate pair of calls.
 */
package org.cyridex.aiart.app.repository

import java.text.DateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.flow.StateFlow

import org.cyridex.aiart.app.data.model.DateState
import org.cyridex.aiart.app.data.model.Lang

interface IDateRepository {

    /**
     * Being a StateFlow, it always holds a current DateState, even before startDateStateUpdates is
     * called.
     */
    fun getDateStateUpdates(): StateFlow<DateState>

    fun startDateStateUpdates()

    fun stopDateStateUpdates()

    fun getWeekDayDateFormat(
        lang: Lang,
    ): DateFormat

    fun getFormattedDate(date: Date): String
    fun getFormattedDateAndTime(date: Date): String
    fun getFormattedDateAndTimeWithLineBreak(date: Date): String
    fun getFormattedTime(date: Date): String
    /**
     * The time is passed as text, and the result is nullable, unlike the Date overloads.
     */
    fun getFormattedDateAndTimeByStr(timeMsStr: String): String?
    fun getFormattedDateByStr(timeMsStr: String): String?
    fun getFormattedTimer(values: Int): String

    /**
     * These three are suspend functions, unlike the formatters, so they must be called from a
     * coroutine.
     */
    suspend fun getCurrentDate(): LocalDate
    suspend fun getCurrentTime(): LocalTime
    suspend fun getCurrentDateAndTime(): Calendar
}
