/*
 * Upgrades schema 11 to 12 by creating NotificationAlarmTaskDb, which holds one row per
 * notificationId with its times, type and an analytics-sent flag that starts at 0; no existing
 * table is touched.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration11to12 : Migration(11, 12) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `NotificationAlarmTaskDb` (
`notificationId` INTEGER PRIMARY KEY NOT NULL, 
`createTime` INTEGER NOT NULL,
`startTime` INTEGER NOT NULL,
`interval` INTEGER NOT NULL,
`windowLength` INTEGER NOT NULL,
`endTime` INTEGER NOT NULL,
`notificationType` TEXT NOT NULL,
`isSentToAnalytics` INTEGER DEFAULT 0 NOT NULL
)
            """.trimIndent()
        )
    }
}
