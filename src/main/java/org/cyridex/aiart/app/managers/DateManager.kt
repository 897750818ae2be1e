/*
 * Publishes the current date, time and system zone as a StateFlow that reads Unavailable until
 * startDateUpdates runs. Start stores a snapshot at once and registers a non-exported receiver for
 * minute ticks, clock changes and time zone changes. Each of these broadcasts replaces the state
 * with a fresh snapshot. stopDateUpdates unregisters that same receiver, so each stop must follow
 * a start.
 */
package org.cyridex.aiart.app.managers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import org.cyridex.aiart.interactors.managers.IDateManager
import org.cyridex.aiart.models.DateState

class DateManager(
    private val context: Context,
) : IDateManager {

    /**
     * Only AvailableDate values are written here, so once started the flow never returns to
     * Unavailable.
     */
    private val _dateState = MutableStateFlow<DateState>(DateState.Unavailable)
    override val dateStateUpdates: StateFlow<DateState> = _dateState.asStateFlow()

    override fun startDateUpdates() {
        // The snapshot is taken at once because ACTION_TIME_TICK arrives only once a minute, which
        // would leave the state Unavailable for up to a minute.
        _dateState.value = DateState.AvailableDate(
            date = LocalDate.now(),
            time = LocalTime.now(),
            zone = ZoneId.systemDefault(),
        )

        ContextCompat.registerReceiver(
            context,
            timeChangedReceiver,
            TimeChangedReceiver.FILTER,
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    override fun stopDateUpdates() {
        context.unregisterReceiver(timeChangedReceiver)
    }

    private val timeChangedReceiver = TimeChangedReceiver {
        _dateState.value = DateState.AvailableDate(
            date = LocalDate.now(),
            time = LocalTime.now(),
            zone = ZoneId.systemDefault(),
        )
        Timber.d("", *arrayOf<Any>())
    }

    class TimeChangedReceiver(private val callback: () -> Unit) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            callback()
        }

        companion object {
            /**
             * ACTION_TIME_TICK reaches only receivers registered at runtime, which this one is.
             */
            val FILTER = IntentFilter().apply {
                addAction(Intent.ACTION_TIME_TICK)
                addAction(Intent.ACTION_TIME_CHANGED)
                addAction(Intent.ACTION_TIMEZONE_CHANGED)
            }
        }
    }
}
