/*
 * Implements the task data source over the app database's notification alarm task DAO, turning
 * database rows into domain tasks on read and domain tasks into rows on write. Each call gets the
 * DAO from the database again and adds no caching or filtering of its own.
 */
package org.cyridex.aiart.datasources.sources.local.notification_alarm_task

import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.models.notification.NotificationAlarmTask

class NotificationAlarmTaskLocalDataSource(
    private val database: AiArtDatabase
) : INotificationAlarmTaskLocalDataSource {
    override suspend fun getActiveTasks(nowTime: Long): List<NotificationAlarmTask> {
        return database.notificationAlarmTaskDao().getActiveTasks(nowTime).map { it.toDomain() }
    }

    override suspend fun getCompletedTasks(nowTime: Long): List<NotificationAlarmTask> {
        return database.notificationAlarmTaskDao().getCompletedTasks(nowTime).map { it.toDomain() }
    }

    override suspend fun getAllTasks(): List<NotificationAlarmTask> {
        return database.notificationAlarmTaskDao().getAllTasks().map { it.toDomain() }
    }

    override suspend fun insertTask(task: NotificationAlarmTask) {
        database.notificationAlarmTaskDao().insert(task.toDb())
    }

    /**
     * Converts the whole list first, then passes it to the DAO in a single insert call.
     */
    override suspend fun insertTasks(tasks: List<NotificationAlarmTask>) {
        database.notificationAlarmTaskDao().insert(tasks.map { it.toDb() })
    }

    override suspend fun deleteTask(notificationId: Int) {
        database.notificationAlarmTaskDao().delete(notificationId)
    }
}
