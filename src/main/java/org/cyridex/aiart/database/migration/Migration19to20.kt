/*
 * Upgrades schema 19 to 20 by adding a nullable gender column to VideoStyleExampleDb; existing
 * rows get NULL.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration19to20 : Migration(19, 20) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `VideoStyleExampleDb` ADD COLUMN `gender` TEXT DEFAULT NULL")
    }
}
