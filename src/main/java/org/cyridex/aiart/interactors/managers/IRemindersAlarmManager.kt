package org.cyridex.aiart.interactors.managers

import android.app.PendingIntent

/**
 * Schedules reminder alarms; cancelAlarm needs a matching PendingIntent.
 */
interface IRemindersAlarmManager {
    fun setAlarm(
        intent: PendingIntent,
        startTime: Long
    )

    /**
     * The window is the span after startTime in which delivery may happen.
     */
    fun setWindowAlarm(
        intent: PendingIntent,
        startTime: Long,
        window: Long
    )

    fun setRepeatingAlarm(
        intent: PendingIntent,
        startTime: Long,
        interval: Long
    )

    fun cancelAlarm(intent: PendingIntent)
}
