/*
 * Upgrades schema 21 to 22 by adding negativePrompt and originalNegativePrompt to FeedInspireDb;
 * both are nullable and are NULL for rows already stored.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration21to22 : Migration(21, 22) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `FeedInspireDb` ADD COLUMN `negativePrompt` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `FeedInspireDb` ADD COLUMN `originalNegativePrompt` TEXT DEFAULT NULL")
    }
}
