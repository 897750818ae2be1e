/*
 * Declares the suspend contract for storing and reading notification alarm tasks. The active and
 * completed queries take the current time from the caller, and deletion goes by notification id.
 */
package org.cyridex.aiart.datasources.sources.local.notification_alarm_task

import org.cyridex.aiart.models.notification.NotificationAlarmTask

interface INotificationAlarmTaskLocalDataSource {
    suspend fun getActiveTasks(nowTime: Long): List<NotificationAlarmTask>
    suspend fun getCompletedTasks(nowTime: Long): List<NotificationAlarmTask>
    suspend fun getAllTasks(): List<NotificationAlarmTask>

    suspend fun insertTask(task: NotificationAlarmTask)
    suspend fun insertTasks(tasks: List<NotificationAlarmTask>)

    suspend fun deleteTask(notificationId: Int)
}
