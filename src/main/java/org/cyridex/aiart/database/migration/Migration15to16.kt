/*
 * Upgrades schema 15 to 16 by rebuilding FeedInspireDb with an autoincrement number key in place
 * of the previewPath key, copying every row across.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration15to16 : Migration(15, 16) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `FeedInspireDbCopy` (
`number` INTEGER PRIMARY KEY AUTOINCREMENT DEFAULT 0 NOT NULL,
`previewPath` TEXT NOT NULL, 
`prompt` TEXT NOT NULL,
`originalPrompt` TEXT NOT NULL,
`serverStyleName` TEXT NOT NULL
)"""
        )
        // number is left out of the copy, so SQLite assigns fresh keys, and previewPath can now
        // repeat.
        db.execSQL(
            """INSERT INTO `FeedInspireDbCopy` (`previewPath`, `prompt`, `originalPrompt`, `serverStyleName`) 
SELECT `previewPath`, `prompt`, `originalPrompt`, `serverStyleName` FROM `FeedInspireDb`"""
        )
        // The old table must be dropped before the copy can take its name.
        db.execSQL("""DROP TABLE `FeedInspireDb`""")
        db.execSQL("""ALTER TABLE `FeedInspireDbCopy` RENAME TO `FeedInspireDb`""")
    }
}
