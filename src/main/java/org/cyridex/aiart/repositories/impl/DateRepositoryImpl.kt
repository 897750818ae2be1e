/*
 * Formats dates and times for display and exposes the current date, time and a stream of
 * date-state updates. Current-date reads go straight to the local date source. Formatting takes a
 * pattern from the format source and hands it, with the Date, to the date source's
 * getTimeFormatted. Millisecond strings are parsed into a Date first and yield null when parsing
 * fails. The update stream is taken from the manager once, at construction, and starting or
 * stopping it is passed to the same manager.
 */
package org.cyridex.aiart.repositories.impl

import java.text.DateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import java.util.Date
import org.cyridex.aiart.datasources.sources.IDateFormatLocalDataSource
import org.cyridex.aiart.datasources.sources.IDateLocalDataSource
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.managers.IDateRepositoryManager

class DateRepositoryImpl(
    private val dateLocalDataSource: IDateLocalDataSource,
    private val dateFormatLocalDataSource: IDateFormatLocalDataSource,
    private val dateManager: IDateRepositoryManager,
) : IDateRepository {

    /**
     * Read once when the repository is built, so getDateStateUpdates always returns this same
     * object instead of asking the manager again.
     */
    private val dateStateUpdates = dateManager.dateStateUpdates

    override suspend fun getCurrentDate(): LocalDate = dateLocalDataSource.getCurrentDate()
    override suspend fun getCurrentDateAndTime(): Calendar = dateLocalDataSource.getCurrentDateAndTime()
    override suspend fun getCurrentTime(): LocalTime = dateLocalDataSource.getCurrentTime()
    override fun getDateStateUpdates() = dateStateUpdates
    override fun getFormattedDate(date: Date): String = dateLocalDataSource
        .getTimeFormatted(date, dateFormatLocalDataSource.formatDate())

    override fun getFormattedDateAndTime(date: Date): String =
        getFormattedDateAndTime(date, SEPARATOR_SPACE)

    /**
     * Returns null instead of throwing when the text is not a whole Long, for example "abc" or
     * "12.5". "0" is formatted as the epoch instant.
     */
    override fun getFormattedDateAndTimeByStr(timeMsStr: String): String? =
        dateFromStr(timeMsStr)
            ?.let { getFormattedDateAndTime(it) }

    override fun getFormattedDateAndTimeWithLineBreak(date: Date): String =
        getFormattedDateAndTime(date, SEPARATOR_NEW_LINE)

    override fun getFormattedDateByStr(timeMsStr: String): String? =
        dateFromStr(timeMsStr)
            ?.let { getFormattedDate(it) }

    override fun getFormattedTime(date: Date): String = dateLocalDataSource
        .getTimeFormatted(date, dateFormatLocalDataSource.formatTime())

    /**
     * The value from formatTimer is given the single Int through format, so it is expected to hold
     * one integer slot.
     */
    override fun getFormattedTimer(values: Int): String =
        dateFormatLocalDataSource.formatTimer().format(values)

    override fun getWeekDayDateFormat(lang: Lang): DateFormat {
        return dateFormatLocalDataSource.formatWeekDayDate(lang)
    }

    override fun startDateStateUpdates() = dateManager.startDateUpdates()

    override fun stopDateStateUpdates() = dateManager.stopDateUpdates()

    /**
     * Parses a decimal millisecond count. If toLong fails on blank, non-numeric or out-of-range
     * text, the exception is printed and turned into null, which the ByStr callers return
     * unchanged.
     */
    private fun dateFromStr(timeMsStr: String): Date? = try {
        val timeMs = timeMsStr
            .toLong()

        Date(timeMs)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * The pattern's two %s slots are filled in order, first with the formatted date and then with
     * the formatted time, so SEPARATOR_SPACE gives "<date> <time>".
     */
    private fun getFormattedDateAndTime(date: Date, pattern: String): String = String.format(
        pattern,
        dateLocalDataSource.getTimeFormatted(date, dateFormatLocalDataSource.formatDate()),
        dateLocalDataSource.getTimeFormatted(date, dateFormatLocalDataSource.formatTime()),
    )

    /**
     * Both patterns put the date first and the time second; only the separator between them
     * differs.
     */
    companion object {
        private const val SEPARATOR_SPACE = "%s %s"
        private const val SEPARATOR_NEW_LINE = "%s\n%s"
    }
}
