/*
 * Provides the current date and time from a local source and formats Date values with patterns
 * supplied by a format source. It also mirrors the date manager's state stream as a StateFlow.
 * That flow is collected eagerly in a private scope on Dispatchers.Default and starts as
 * Unavailable. startDateStateUpdates and stopDateStateUpdates only forward to the manager, which
 * turns the upstream on and off.
 */
package org.cyridex.aiart.app.data.repository

import java.text.DateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.cyridex.aiart.app.data.datasources.IDateFormatLocalDataSource
import org.cyridex.aiart.app.data.datasources.IDateLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.IDateRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.toData
import org.cyridex.aiart.models.DateState
import org.cyridex.aiart.app.data.model.Lang
import org.cyridex.aiart.app.managers.IDateManager
import org.cyridex.aiart.app.repository.IDateRepository

internal class DateRepositoryImpl(
    private val dateLocalDataSource: IDateLocalDataSource,
    private val dateRemoteDataSource: IDateRemoteDataSource,
    private val dateFormatLocalDataSource: IDateFormatLocalDataSource,
    private val dateManager: IDateManager,
) : IDateRepository {

    /**
     * A SupervisorJob stops one failing child from cancelling the scope that hosts the shared
     * state flow.
     */
    private val job: Job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)
    /**
     * Eagerly starts collecting at construction. The flow therefore holds Unavailable until the
     * manager emits, then replays the latest mapped value to every later subscriber.
     */
    private val dateStateUpdates: StateFlow<DateState> = dateManager.dateStateUpdates
        .map { it.toDomain() }
        .stateIn(scope, SharingStarted.Eagerly, DateState.Unavailable)

    override suspend fun getCurrentDate(): LocalDate {
        return dateLocalDataSource.getCurrentDate()
    }

    override suspend fun getCurrentDateAndTime(): Calendar {
        return dateLocalDataSource.getCurrentDateAndTime()
    }

    override suspend fun getCurrentTime(): LocalTime {
        return dateLocalDataSource.getCurrentTime()
    }

    override fun getDateStateUpdates(): StateFlow<DateState> {
        return dateStateUpdates
    }

    override fun getFormattedDate(date: Date): String {
        return dateLocalDataSource.getTimeFormatted(date, dateFormatLocalDataSource.formatDate())
    }

    override fun getFormattedDateAndTime(date: Date): String {
        return getFormattedDateAndTime(date, SEPARATOR_SPACE)
    }

    /**
     * Returns null when the string is not a whole number of milliseconds, for example "abc" or
     * "1.5". The string "0" formats as the epoch instant.
     */
    override fun getFormattedDateAndTimeByStr(timeMsStr: String): String? {
        return dateFromStr(timeMsStr)?.let { date ->
            getFormattedDateAndTime(date)
        }
    }

    override fun getFormattedDateAndTimeWithLineBreak(date: Date): String {
        return getFormattedDateAndTime(date, SEPARATOR_NEW_LINE)
    }

    override fun getFormattedDateByStr(timeMsStr: String): String? {
        return dateFromStr(timeMsStr)?.let { date ->
            getFormattedDate(date)
        }
    }

    override fun getFormattedTime(date: Date): String {
        return dateLocalDataSource.getTimeFormatted(date, dateFormatLocalDataSource.formatTime())
    }

    /**
     * The timer pattern is filled through String.format with values as its only argument, so the
     * pattern must take one integer.
     */
    override fun getFormattedTimer(values: Int): String {
        return dateFormatLocalDataSource.formatTimer().format(values)
    }

    override fun getWeekDayDateFormat(lang: Lang): DateFormat {
        // The language's data value is parsed as a BCP 47 tag. For an ill-formed tag,
        // forLanguageTag returns an undetermined locale instead of throwing.
        val locale = Locale.forLanguageTag(lang.toData().value)
        return dateFormatLocalDataSource.formatWeekDayDate(locale)
    }

    override fun startDateStateUpdates() {
        dateManager.startDateUpdates()
    }

    override fun stopDateStateUpdates() {
        dateManager.stopDateUpdates()
    }

    /**
     * toLong throws on blank, non-numeric or out-of-range input. The exception is caught, printed
     * and turned into null, which the ByStr methods pass on to their callers.
     */
    private fun dateFromStr(timeMsStr: String): Date? {
        return try {
            Date(timeMsStr.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * An AvailableDate is rebuilt as a new instance with the same date, time and zone, while
     * Unavailable maps to itself.
     */
    private fun DateState.toDomain(): DateState {
        return when (this) {
            is DateState.AvailableDate -> {
                DateState.AvailableDate(date, time, zone)
            }
            is DateState.Unavailable -> DateState.Unavailable
        }
    }

    /**
     * pattern needs two %s slots, filled first with the formatted date and then with the formatted
     * time. For example, "%s %s" gives the date, a space and the time, while the newline variant
     * puts the time on a second line.
     */
    private fun getFormattedDateAndTime(date: Date, pattern: String): String {
        return pattern.format(
            dateLocalDataSource.getTimeFormatted(date, dateFormatLocalDataSource.formatDate()),
            dateLocalDataSource.getTimeFormatted(date, dateFormatLocalDataSource.formatTime()),
        )
    }

    companion object {

        private const val SEPARATOR_SPACE = "%s %s"
        private const val SEPARATOR_NEW_LINE = "%s\n%s"
    }
}
