/*
 * Adds estimatedTime to AvatarPackDb; SQLite needs the default to add a NOT NULL column, so
 * existing packs read 0.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration41to42 : Migration(41, 42) {

    override fun migrate(db: SupportSQLiteDatabase) = db.execSQL(
        "ALTER TABLE `AvatarPackDb` ADD COLUMN `estimatedTime` INTEGER DEFAULT 0 NOT NULL"
    )
}
