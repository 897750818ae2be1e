package org.cyridex.aiart.interactors.interactors

import org.cyridex.aiart.models.avatar.AvatarPackEstimatedTime
import org.cyridex.aiart.models.notification.NotificationAlarmTask

interface INotificationAlarmInteractor {
    fun setMoreAvatarPack()
    fun setDailyFreeGenerationAlarms()
    fun notifyImmediatelyWhenAvatarsCompleted()
    fun setAvatarsCompleted(remainingTime: AvatarPackEstimatedTime)
    /**
     * Удаляет будильники на дневную бесплатную генерацию
     */
    fun cancelDailyFreeGenerationAlarms()

    /**
     * Получает завершённые задачи для отправки в аналитику
     * @param interval интервал в миллисекундах (по умолчанию 30 минут)
     */
    suspend fun getCompletedTasksForAnalytics(interval: Long = 30 * 60 * 1000L): List<NotificationAlarmTask>

    /**
     * Помечает задачи как отправленные в аналитику
     */
    suspend fun markTasksAsSentToAnalytics(tasks: List<NotificationAlarmTask>)
    /**
     * Sets up alarms again from stored tasks.
     */
    fun restoreAlarms()
}
