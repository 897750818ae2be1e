/*
 * Supplies DateFormat objects for dates, times and language-dependent weekday dates, plus a
 * DecimalFormat for timers.
 */
package org.cyridex.aiart.datasources.sources

import java.text.DateFormat
import java.text.DecimalFormat
import org.cyridex.aiart.models.Lang

interface IDateFormatLocalDataSource {
    fun formatDate(): DateFormat
    fun formatTime(): DateFormat
    fun formatWeekDayDate(lang: Lang): DateFormat
    fun formatTimer(): DecimalFormat
}
