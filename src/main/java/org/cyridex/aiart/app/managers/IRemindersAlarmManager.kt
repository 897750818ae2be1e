/*
 * Declares setting and cancelling reminder alarms, each identified by a Long id.
 */
package org.cyridex.aiart.app.managers

interface IRemindersAlarmManager {

    fun setReminderAlarm(id: Long, dayMills: Long, interval: Long)

    fun cancelReminderAlarm(id: Long)
}
