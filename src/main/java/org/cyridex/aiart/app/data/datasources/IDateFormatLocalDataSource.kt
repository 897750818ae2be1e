/*
 * Returns formatters through methods so callers need not build them; only the week-day formatter
 * takes a locale.
 */
package org.cyridex.aiart.app.data.datasources

import java.text.DateFormat
import java.text.DecimalFormat
import java.util.Locale

/**
 * Formatters for dates, times, week days and timer digits; DateFormat is not thread-safe.
 */
interface IDateFormatLocalDataSource {
    fun formatDate(): DateFormat
    fun formatTime(): DateFormat
    fun formatWeekDayDate(locale: Locale): DateFormat
    fun formatTimer(): DecimalFormat
}
