/*
 * Exposes notification alarm tasks and the notification-permission flag by forwarding each call
 * unchanged to one of two local sources. Task storage handles insert, query and delete, and
 * notification prefs hold the flag. No caching, filtering or state lives here, so any rule about
 * which tasks count as active or completed at a given time comes from the task data source.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.local.notification_alarm_task.INotificationAlarmTaskLocalDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.INotificationsPrefsLocalDataSource
import org.cyridex.aiart.models.notification.NotificationAlarmTask
import org.cyridex.aiart.repositories.api.INotificationAlarmTaskRepository

class NotificationAlarmTaskRepositoryImpl(
    private val notificationAlarmTaskLocalDataSource: INotificationAlarmTaskLocalDataSource,
    private val notificationsPrefsLocalDataSource: INotificationsPrefsLocalDataSource,
) : INotificationAlarmTaskRepository {

    override suspend fun insertTask(task: NotificationAlarmTask) {
        notificationAlarmTaskLocalDataSource.insertTask(task)
    }

    override suspend fun insertTasks(tasks: List<NotificationAlarmTask>) {
        notificationAlarmTaskLocalDataSource.insertTasks(tasks)
    }

    /**
     * nowTime is passed through as given, so the caller chooses the reference time.
     */
    override suspend fun getCompletedTasks(nowTime: Long): List<NotificationAlarmTask> {
        return notificationAlarmTaskLocalDataSource.getCompletedTasks(nowTime)
    }

    override suspend fun getAllTasks(): List<NotificationAlarmTask> {
        return notificationAlarmTaskLocalDataSource.getAllTasks()
    }

    override suspend fun deleteTask(notificationId: Int) {
        notificationAlarmTaskLocalDataSource.deleteTask(notificationId)
    }

    override suspend fun getActiveTasks(nowTime: Long): List<NotificationAlarmTask> {
        return notificationAlarmTaskLocalDataSource.getActiveTasks(nowTime)
    }

    override suspend fun isNotificationPermissionWasShown(): Boolean {
        return notificationsPrefsLocalDataSource.isNotificationPermissionWasShown()
    }

    /**
     * The flag is passed on as given, so false is forwarded as well as true.
     */
    override suspend fun setNotificationPermissionShown(enable: Boolean) {
        notificationsPrefsLocalDataSource.setNotificationPermissionShown(enable)
    }
}
