/*
 * Room entity that stores one scheduled notification alarm per notificationId, with its timing
 * values, its notification category and an analytics flag that defaults to false.
 */
package org.cyridex.aiart.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = NotificationAlarmTaskDb.TABLE_NAME)
data class NotificationAlarmTaskDb(
    @PrimaryKey
    val notificationId: Int,
    val createTime: Long,
    val startTime: Long,
    val interval: Long,
    val windowLength: Long,
    val endTime: Long,
    val notificationType: NotificationType,
    val isSentToAnalytics: Boolean = false
) {
    enum class NotificationType {
        DAILY_FREE_GENERATION_REGULAR,
        DAILY_FREE_GENERATION_ADDED,
        AVATARS_COMPLETED,
        MORE_AVATAR_PACK,
        UNKNOWN;

        companion object {
            /**
             * Builds a name-to-constant map on every call and looks up the exact, case-sensitive
             * name, so an unmatched string gives null rather than UNKNOWN.
             */
            fun fromString(value: String) = entries.associateBy(NotificationType::name)[value]
        }
    }

    companion object {
        const val TABLE_NAME = "NotificationAlarmTaskDb"
    }
}
