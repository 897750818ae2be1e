/*
 * Schedules reminder PendingIntents on AlarmManager using RTC wall-clock time, which does not wake
 * a sleeping device.
 */
package org.cyridex.aiart.app.managers

import android.app.AlarmManager
import android.app.AlarmManager.RTC
import android.app.PendingIntent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import org.cyridex.aiart.interactors.managers.IRemindersAlarmManager

class RemindersAlarmManager(
    private val alarmManager: AlarmManager,
) : IRemindersAlarmManager {

    override fun setAlarm(intent: PendingIntent, startTime: Long) {
        if (SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12, setExact needs the exact-alarm permission and throws
            // SecurityException without it, so the inexact set is used as a fallback.
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExact(RTC, startTime, intent)
            } else {
                alarmManager.set(RTC, startTime, intent)
            }
        } else {
            alarmManager.setExact(RTC, startTime, intent)
        }
    }

    override fun setWindowAlarm(intent: PendingIntent, startTime: Long, window: Long) {
        // Inexact alarm delivered within a fixed 15-minute window,
        // letting the system batch it with other alarms.
        alarmManager.setWindow(RTC, startTime, 15 * 60 * 1000L, intent)
    }

    override fun setRepeatingAlarm(intent: PendingIntent, startTime: Long, interval: Long) {
        // Repeating alarms are inexact on current Android, so the system may shift each delivery.
        alarmManager.setRepeating(RTC, startTime, interval, intent)
    }

    override fun cancelAlarm(intent: PendingIntent) {
        // Cancel removes alarms whose PendingIntent matches by intent filter equality, so the
        // caller must pass an equivalent PendingIntent.
        alarmManager.cancel(intent)
    }
}
