/*
 * Upgrades schema 17 to 18 by creating DynamicStyleInfoDb, whose rows hang off a DynamicStyleDb
 * entry through dynamicStyleId and carry a preview path plus a subtitle and a description in each
 * of twelve languages.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration17to18 : Migration(17, 18) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // id is autoincremented, so one style may have several info rows; with foreign keys
        // enforced, an insert needs an existing serverIdName, and deleting that style deletes its
        // info rows.
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `DynamicStyleInfoDb` (
`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
`dynamicStyleId` TEXT NOT NULL,
`previewPath` TEXT NOT NULL,

`subtitle_en` TEXT NOT NULL,
`subtitle_de` TEXT NOT NULL,
`subtitle_es` TEXT NOT NULL,
`subtitle_pt` TEXT NOT NULL,
`subtitle_fr` TEXT NOT NULL,
`subtitle_ja` TEXT NOT NULL,
`subtitle_it` TEXT NOT NULL,
`subtitle_ko` TEXT NOT NULL,
`subtitle_nl` TEXT NOT NULL,
`subtitle_ru` TEXT NOT NULL,
`subtitle_sv` TEXT NOT NULL,
`subtitle_zh` TEXT NOT NULL,

`description_en` TEXT NOT NULL,
`description_de` TEXT NOT NULL,
`description_es` TEXT NOT NULL,
`description_pt` TEXT NOT NULL,
`description_fr` TEXT NOT NULL,
`description_ja` TEXT NOT NULL,
`description_it` TEXT NOT NULL,
`description_ko` TEXT NOT NULL,
`description_nl` TEXT NOT NULL,
`description_ru` TEXT NOT NULL,
`description_sv` TEXT NOT NULL,
`description_zh` TEXT NOT NULL,

FOREIGN KEY(`dynamicStyleId`) REFERENCES `DynamicStyleDb`(`serverIdName`) ON UPDATE NO ACTION ON DELETE CASCADE 
)"""
        )
    }
}
