package org.cyridex.aiart.datasources.sources.local.notification_alarm_task

import org.cyridex.aiart.database.model.NotificationAlarmTaskDb
import org.cyridex.aiart.models.notification.NotificationAlarmTask
import org.cyridex.aiart.models.notification.NotificationType

/**
 * Copies every field unchanged; only notificationType needs its own conversion.
 */
fun NotificationAlarmTask.toDb(): NotificationAlarmTaskDb {
    return NotificationAlarmTaskDb(
        notificationId = notificationId,
        createTime = createTime,
        startTime = startTime,
        endTime = endTime,
        notificationType = notificationType.toDb(),
        interval = interval,
        windowLength = windowLength,
        isSentToAnalytics = isSentToAnalytics
    )
}

internal fun NotificationAlarmTaskDb.toDomain(): NotificationAlarmTask {
    return NotificationAlarmTask(
        notificationId = notificationId,
        createTime = createTime,
        startTime = startTime,
        endTime = endTime,
        notificationType = notificationType.toDomain(),
        interval = interval,
        windowLength = windowLength,
        isSentToAnalytics = isSentToAnalytics
    )
}

/**
 * Maps each database constant to the domain constant of the same name. Because the when has no
 * else branch, adding a constant to either enum stops compilation until it is mapped here and in
 * the reverse function below.
 */
internal fun NotificationAlarmTaskDb.NotificationType.toDomain(): NotificationType {
    return when (this) {
        NotificationAlarmTaskDb.NotificationType.UNKNOWN -> NotificationType.UNKNOWN
        NotificationAlarmTaskDb.NotificationType.DAILY_FREE_GENERATION_REGULAR -> NotificationType.DAILY_FREE_GENERATION_REGULAR
        NotificationAlarmTaskDb.NotificationType.DAILY_FREE_GENERATION_ADDED -> NotificationType.DAILY_FREE_GENERATION_ADDED
        NotificationAlarmTaskDb.NotificationType.AVATARS_COMPLETED -> NotificationType.AVATARS_COMPLETED
        NotificationAlarmTaskDb.NotificationType.MORE_AVATAR_PACK -> NotificationType.MORE_AVATAR_PACK
    }
}

/**
 * Mirrors the function above; the two must list the same pairs, or a value will change on a round
 * trip.
 */
internal fun NotificationType.toDb(): NotificationAlarmTaskDb.NotificationType {
    return when (this) {
        NotificationType.UNKNOWN -> NotificationAlarmTaskDb.NotificationType.UNKNOWN
        NotificationType.DAILY_FREE_GENERATION_REGULAR -> NotificationAlarmTaskDb.NotificationType.DAILY_FREE_GENERATION_REGULAR
        NotificationType.DAILY_FREE_GENERATION_ADDED -> NotificationAlarmTaskDb.NotificationType.DAILY_FREE_GENERATION_ADDED
        NotificationType.AVATARS_COMPLETED -> NotificationAlarmTaskDb.NotificationType.AVATARS_COMPLETED
        NotificationType.MORE_AVATAR_PACK -> NotificationAlarmTaskDb.NotificationType.MORE_AVATAR_PACK
    }
}
