/*
 * Upgrades schema 10 to 11 by emptying DynamicStyleDb, then adding a non-null isPrem flag that
 * defaults to 0.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10to11 : Migration(10, 11) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `DynamicStyleDb`")
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `isPrem` INTEGER DEFAULT 0 NOT NULL")
    }
}
