/*
 * Declares storage of NotificationAlarmTask entries, which are split into active and completed
 * sets relative to a caller-supplied time. It also holds a flag recording whether the notification
 * permission prompt was shown.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.notification.NotificationAlarmTask

interface INotificationAlarmTaskRepository {
    suspend fun getAllTasks(): List<NotificationAlarmTask>
    suspend fun getActiveTasks(nowTime: Long): List<NotificationAlarmTask>
    suspend fun getCompletedTasks(nowTime: Long): List<NotificationAlarmTask>
    suspend fun insertTask(task: NotificationAlarmTask)
    suspend fun insertTasks(tasks: List<NotificationAlarmTask>)
    /**
     * Deletes by the Int notification id rather than by the task object.
     */
    suspend fun deleteTask(notificationId: Int)
    suspend fun setNotificationPermissionShown(enable: Boolean)
    suspend fun isNotificationPermissionWasShown(): Boolean
}
