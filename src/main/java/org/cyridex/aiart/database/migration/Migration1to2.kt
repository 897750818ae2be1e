/*
 * Upgrades schema 1 to 2 by creating DynamicStyleDb and DynamicImageDb, both keyed by serverIdName
 * and both holding path, version, sortIndex and previewPath.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1to2 : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Styles also carry one non-null text column per language code, twelve in all, so every
        // inserted style needs a value for each of them.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `DynamicStyleDb` " +
                "(`serverIdName` TEXT NOT NULL, `path` TEXT NOT NULL, `version` INTEGER NOT NULL, " +
                "`sortIndex` INTEGER NOT NULL, `previewPath` TEXT NOT NULL, `de` TEXT NOT NULL, " +
                "`en` TEXT NOT NULL, `es` TEXT NOT NULL, `fr` TEXT NOT NULL, `it` TEXT NOT NULL, " +
                "`ja` TEXT NOT NULL, `ko` TEXT NOT NULL, `nl` TEXT NOT NULL, `pt` TEXT NOT NULL, " +
                "`ru` TEXT NOT NULL, `sv` TEXT NOT NULL, `zh` TEXT NOT NULL, PRIMARY KEY(`serverIdName`))"
        )
        db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicImageDb` (`serverIdName` TEXT NOT NULL, `path` TEXT NOT NULL, `version` INTEGER NOT NULL, `sortIndex` INTEGER NOT NULL, `previewPath` TEXT NOT NULL, PRIMARY KEY(`serverIdName`))")
    }
}
