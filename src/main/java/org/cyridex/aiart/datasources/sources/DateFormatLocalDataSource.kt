/*
 * Supplies shared formatters for dates, times and two-digit timer values, and builds weekday-date
 * formats per language. The time and date patterns come from the default locale's short and medium
 * platform formats, then are used again with Locale.US. If a platform format is not a
 * SimpleDateFormat, the time falls back to a 12-hour or 24-hour pattern based on the device
 * setting, and the date falls back to a fixed pattern. Each shared formatter is created lazily on
 * first use.
 */
package org.cyridex.aiart.datasources.sources

import android.content.Context
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import org.cyridex.aiart.datasources.sources.remote.toData
import org.cyridex.aiart.models.Lang

/**
 * Data source for time & date formats
 */
class DateFormatLocalDataSource(
    private val context: Context,
) : IDateFormatLocalDataSource {

    companion object {
        private const val WEEK_DAY_DATE = "MMM dd, EEEE"
        /**
         * As a DecimalFormat pattern, "00" pads to two digits, so 5 formats as "05".
         */
        private const val DEFAULT_TIMER_FORMAT = "00"
        private const val DEFAULT_TIME_12H = "hh:mm a"
        private const val DEFAULT_TIME_24H = "HH:mm"

        private const val DEFAULT_DATE = "MMM dd yyyy"
    }

    private val patternTime: DateFormat by lazy {
        DateFormat.getTimeInstance(DateFormat.SHORT)
    }

    private val patternDate: DateFormat by lazy {
        DateFormat.getDateInstance(DateFormat.MEDIUM)
    }

    /**
     * Keeps the default locale's time pattern but formats with Locale.US symbols, so am/pm markers
     * are in English.
     */
    private val formatTime: DateFormat by lazy {
        SimpleDateFormat(patternTime(), Locale.US)
    }

    private val formatDate: DateFormat by lazy {
        SimpleDateFormat(patternDate(), Locale.US)
    }

    private val formatTimer: DecimalFormat by lazy {
        DecimalFormat(DEFAULT_TIMER_FORMAT)
    }

    override fun formatDate(): DateFormat = formatDate

    override fun formatTime(): DateFormat = formatTime

    override fun formatTimer(): DecimalFormat = formatTimer

    /**
     * Creates a new formatter on each call, using the locale whose tag is the language's data
     * value; "MMM dd, EEEE" gives the short month, the day and the full weekday name.
     */
    override fun formatWeekDayDate(lang: Lang): DateFormat {
        val locale = Locale.forLanguageTag(lang.toData().value)
        return SimpleDateFormat(WEEK_DAY_DATE, locale)
    }

    private fun getFormat(context: Context, default12H: String, default24H: String): String {
        return if (is24HourFormat(context)) {
            default24H
        } else {
            default12H
        }
    }

    private fun is24HourFormat(context: Context): Boolean {
        return android.text.format.DateFormat.is24HourFormat(context)
    }

    /**
     * The cast throws when the platform time format is not a SimpleDateFormat; the catch then
     * picks "HH:mm" or "hh:mm a" according to the device's 24-hour setting.
     */
    private fun patternTime(): String {
        return try {
            (patternTime as SimpleDateFormat).toPattern()
        } catch (e: Exception) {
            e.printStackTrace()
            getFormat(context, DEFAULT_TIME_12H, DEFAULT_TIME_24H)
        }
    }

    /**
     * Works like patternTime, but the fallback is always "MMM dd yyyy".
     */
    private fun patternDate(): String {
        return try {
            (patternDate as SimpleDateFormat).toPattern()
        } catch (e: Exception) {
            e.printStackTrace()
            DEFAULT_DATE
        }
    }
}
