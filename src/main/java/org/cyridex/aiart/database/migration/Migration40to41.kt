/*
 * Rebuilds CompleteImageDb for schema 41. The two upscale columns are added, the rows are copied
 * into a new table, and the new table is swapped in under the old name. The new table has no
 * category column, so category values are dropped during the copy.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration40to41 : Migration(40, 41) {

    override fun migrate(db: SupportSQLiteDatabase) {
        updateAvatarCompleteImageTable(db)
    }

    private fun updateAvatarCompleteImageTable(db: SupportSQLiteDatabase) {
        // The ALTERs run before the copy so the SELECT can name pathUpScaled and
        // isUpScaledSelected; existing rows carry NULL and 0 for them into the new table.
        execSQLs(
            db,
            "ALTER TABLE `CompleteImageDb` ADD COLUMN `pathUpScaled` TEXT",
            "ALTER TABLE `CompleteImageDb` ADD COLUMN `isUpScaledSelected` NOT NULL DEFAULT 0",
            """
                CREATE TABLE IF NOT EXISTS `CompleteImageDbTemp` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                    `packId` INTEGER NOT NULL, 
                    `url` TEXT NOT NULL, 
                    `path` TEXT NOT NULL, 
                    `pathUpScaled` TEXT, 
                    `isUpScaledSelected` INTEGER NOT NULL, 
                    `isDownloaded` INTEGER NOT NULL, 
                    FOREIGN KEY(`packId`) REFERENCES `AvatarPackDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                )
            """.trimIndent(),
            """
                INSERT INTO `CompleteImageDbTemp` (`id`, `packId`, `url`, `path`, `pathUpScaled`, `isUpScaledSelected`, `isDownloaded`) 
                SELECT `id`, `packId`, `url`, `path`, `pathUpScaled`, `isUpScaledSelected`, `isDownloaded` FROM `CompleteImageDb`
            """.trimIndent()
        )
        // The old table is dropped before the rename to free its name; ids are copied explicitly,
        // so every row keeps its key.
        db.execSQL("DROP TABLE `CompleteImageDb`")
        db.execSQL("ALTER TABLE `CompleteImageDbTemp` RENAME TO `CompleteImageDb`")
    }
}
