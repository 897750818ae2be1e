/*
 * Immutable record of a notification's id, create/start/end times and type; interval and
 * windowLength default to 0, and isSentToAnalytics to false.
 */
package org.cyridex.aiart.models.notification

data class NotificationAlarmTask(
    val notificationId: Int,
    val createTime: Long,
    val startTime: Long,
    val endTime: Long,
    val notificationType: NotificationType,
    val interval: Long = 0L,
    val windowLength: Long = 0L,
    val isSentToAnalytics: Boolean = false,
)
