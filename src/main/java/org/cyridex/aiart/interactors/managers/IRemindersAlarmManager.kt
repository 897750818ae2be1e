package org.cyridex.aiart.interactors.managers

import android.app.PendingIntent

/**
 * Schedules reminder alarms; cancelAlarm needs a matching PendingIntent.
 */
interface IRemindersAlarmManager {
    fun setAlarm(
        pendingIntent: PendingIntent,
        startAt: Long
    )

    /**
     * The window (lengthMillis) is the span after startAt in which delivery may happen.
     */
    fun setWindowAlarm(
        pendingIntent: PendingIntent,
        startAt: Long,
        lengthMillis: Long
    )

    fun setRepeatingAlarm(
        pendingIntent: PendingIntent,
        startAt: Long,
        intervalMillis: Long
    )

    fun cancelAlarm(intent: PendingIntent)
}
