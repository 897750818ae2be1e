/*
 * Supplies cached date, time and two-digit timer formatters. The date and time formatters are
 * built lazily from the device locale's default patterns but format with Locale.US symbols. A
 * fresh week-day formatter is created per call. If the locale's formatter is not a
 * SimpleDateFormat, fixed patterns are used instead.
 */
package org.cyridex.aiart.app.data.datasources

import android.content.Context
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatLocalDataSource(
    private val context: Context,
) : IDateFormatLocalDataSource {

    private val patternTime: DateFormat by lazy {
        DateFormat.getTimeInstance(DateFormat.SHORT)
    }

    private val patternDate: DateFormat by lazy {
        DateFormat.getDateInstance(DateFormat.MEDIUM)
    }

    private val formatTime: DateFormat by lazy {
        // This takes the default locale's SHORT time pattern with US symbols; the first access
        // also initialises patternTime through patternTime().
        SimpleDateFormat(patternTime(), Locale.US)
    }

    private val formatDate: DateFormat by lazy {
        SimpleDateFormat(patternDate(), Locale.US)
    }

    private val formatTimer: DecimalFormat by lazy {
        // Pads to at least two digits, so 5 becomes "05" and 123 stays "123".
        DecimalFormat(DEFAULT_TIMER_FORMAT)
    }

    /**
     * The same cached instance is returned on every call, so all callers share it.
     */
    override fun formatDate(): DateFormat = formatDate

    override fun formatTime(): DateFormat = formatTime

    override fun formatTimer(): DecimalFormat = formatTimer

    override fun formatWeekDayDate(locale: Locale): DateFormat {
        // A new instance is created on each call, unlike the cached formatters, so the caller's
        // locale is applied.
        return SimpleDateFormat(WEEK_DAY_DATE, locale)
    }

    private fun patternDate(): String {
        // The cast throws when the platform returns a DateFormat that is not a SimpleDateFormat;
        // the catch then returns the fixed pattern.
        return try {
            (patternDate as SimpleDateFormat).toPattern()
        } catch (e: Exception) {
            e.printStackTrace()
            DEFAULT_DATE
        }
    }

    private fun patternTime(): String {
        return try {
            (patternTime as SimpleDateFormat).toPattern()
        } catch (e: Exception) {
            e.printStackTrace()
            // The time fallback follows the device 24-hour setting, giving "HH:mm" when it is on
            // and "hh:mm a" otherwise.
            getFormat(
                context,
                DEFAULT_TIME_12H,
                DEFAULT_TIME_24H,
            )
        }
    }

    private fun getFormat(context: Context, format12h: String, format24h: String): String {
        return if (is24HourFormat(context)) format24h else format12h
    }

    private fun is24HourFormat(context: Context): Boolean {
        return android.text.format.DateFormat.is24HourFormat(context)
    }

    companion object {
        private const val DEFAULT_DATE = "MMM dd yyyy"
        private const val DEFAULT_TIMER_FORMAT = "00"
        private const val DEFAULT_TIME_12H = "hh:mm a"
        private const val DEFAULT_TIME_24H = "HH:mm"

        private const val WEEK_DAY_DATE = "MMM dd, EEEE"
    }
}
