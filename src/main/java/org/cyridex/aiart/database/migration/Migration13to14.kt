/*
 * Upgrades schema 13 to 14 by adding three AvatarPackDb columns; existing rows get type 'FULL', a
 * null promptId and isFast 0.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13to14 : Migration(13, 14) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `AvatarPackDb` ADD COLUMN `type` TEXT DEFAULT 'FULL' NOT NULL")
        db.execSQL("ALTER TABLE `AvatarPackDb` ADD COLUMN `promptId` TEXT")
        db.execSQL("ALTER TABLE `AvatarPackDb` ADD COLUMN `isFast` INTEGER DEFAULT 0 NOT NULL")
    }
}
