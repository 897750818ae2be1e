/*
 * Moves the schema from 30 to 31. It drops GenerationDb without creating it again, replaces the
 * three selfie tables with new definitions, and empties NotificationAlarmTaskDb. The selfie tables
 * are rebuilt rather than altered, so every selfie row and checksum entry present before this step
 * is gone afterwards.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration30to31 : Migration(30, 31) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // IF EXISTS keeps this from throwing on a database where GenerationDb is missing.
        db.execSQL("DROP TABLE IF EXISTS `GenerationDb`")
        clearSelfieTables(db)
        clearNotificationAlarmTasks(db)
    }

    private fun clearSelfieTables(db: SupportSQLiteDatabase) {
        // All three old tables are dropped before any is created. Because of that, the CREATE IF
        // NOT EXISTS statements build the new column sets instead of silently keeping the old
        // ones.
        execSQLs(
            db,
            "DROP TABLE IF EXISTS `SelfieChecksumInfoFileDb`",
            "DROP TABLE IF EXISTS `SelfieCategoryDb`",
            "DROP TABLE IF EXISTS `SelfieDb`",
            """
CREATE TABLE IF NOT EXISTS `SelfieChecksumInfoFileDb` (
    `id` TEXT NOT NULL, 
    `md5` TEXT NOT NULL, 
    `path` TEXT NOT NULL, 
    PRIMARY KEY(`id`)
)
            """.trimIndent(),
        )

        db.execSQL(
            """
CREATE TABLE IF NOT EXISTS `SelfieCategoryDb` (
    `id` TEXT NOT NULL, 
    `path` TEXT NOT NULL, 
    `version` INTEGER NOT NULL, 
    `info_checksum_md5` TEXT, 
    `info_checksum_path` TEXT, 
    `title_en` TEXT NOT NULL, 
    `title_de` TEXT NOT NULL, 
    `title_es` TEXT NOT NULL, 
    `title_pt` TEXT NOT NULL, 
    `title_fr` TEXT NOT NULL, 
    `title_ja` TEXT NOT NULL, 
    `title_it` TEXT NOT NULL, 
    `title_ko` TEXT NOT NULL, 
    `title_nl` TEXT NOT NULL, 
    `title_ru` TEXT NOT NULL, 
    `title_sv` TEXT NOT NULL, 
    `title_zh` TEXT NOT NULL, 
    PRIMARY KEY(`id`)
)
            """.trimIndent(),
        )

        // Compared with the SelfieDb created for version 24, imageWeight is gone and strength,
        // isFaceSwap, condScale, refinerStrength and premium are added. The NOT NULL columns need
        // no default because the table starts empty.
        db.execSQL(
            """
CREATE TABLE IF NOT EXISTS `SelfieDb` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
    `categoryId` TEXT NOT NULL, 
    `styleId` TEXT NOT NULL, 
    `originalPreviewPath` TEXT NOT NULL, 
    `transformedPreviewPath` TEXT NOT NULL, 
    `sortIndex` INTEGER NOT NULL, 
    `promptMan` TEXT, 
    `promptWoman` TEXT, 
    `path` TEXT NOT NULL, 
    `version` INTEGER NOT NULL, 
    `strength` REAL NOT NULL, 
    `isFaceSwap` INTEGER NOT NULL, 
    `condScale` REAL, 
    `refinerStrength` REAL, 
    `premium` INTEGER NOT NULL, 
    `original_preview_checksum_md5` TEXT, 
    `original_preview_checksum_path` TEXT, 
    `transformed_preview_checksum_md5` TEXT, 
    `transformed_preview_checksum_path` TEXT, 
    `info_checksum_md5` TEXT, 
    `info_checksum_path` TEXT, 
    `title_en` TEXT NOT NULL, 
    `title_de` TEXT NOT NULL, 
    `title_es` TEXT NOT NULL, 
    `title_pt` TEXT NOT NULL, 
    `title_fr` TEXT NOT NULL, 
    `title_ja` TEXT NOT NULL, 
    `title_it` TEXT NOT NULL, 
    `title_ko` TEXT NOT NULL, 
    `title_nl` TEXT NOT NULL, 
    `title_ru` TEXT NOT NULL, 
    `title_sv` TEXT NOT NULL, 
    `title_zh` TEXT NOT NULL, 
    FOREIGN KEY(`categoryId`) 
    REFERENCES `SelfieCategoryDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )
            """.trimIndent(),
        )
    }

    private fun clearNotificationAlarmTasks(db: SupportSQLiteDatabase) {
        // Only rows are removed; NotificationAlarmTaskDb keeps its structure.
        db.execSQL("DELETE FROM `NotificationAlarmTaskDb`")
    }
}
