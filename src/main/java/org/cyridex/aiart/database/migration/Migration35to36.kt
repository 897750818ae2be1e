/*
 * Moves avatar data to schema 36. The pack table is rebuilt so its rows survive, with the old
 * promptId values now stored under packServerId. The avatar style and example tables are dropped
 * and recreated empty. migrate copies the packs first, then rebuilds the two sets of catalog
 * tables, which share no table with the pack step.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration35to36 : Migration(35, 36) {

    override fun migrate(db: SupportSQLiteDatabase) {
        migrateAvatarPackTable(db)
        createAvatarStyles(db)
        changeAvatarExamples(db)
    }

    private fun migrateAvatarPackTable(db: SupportSQLiteDatabase) {
        // The copy runs in the order create, insert, drop, rename; dropping AvatarPackDb before
        // the INSERT would lose every pack. The SELECT needs a promptId column in the old table.
        // ids are copied explicitly, so existing packs keep their numbers. additionalStyles and
        // previewPath stay NULL because the INSERT does not list them. An old row with NULL in
        // type, timestamp, status, viewed or isFast makes the INSERT fail.
        execSQLs(
            db,
            """CREATE TABLE IF NOT EXISTS `AvatarPackDbTemp` (
                |    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                |    `type` TEXT NOT NULL, 
                |    `packRequestId` TEXT, 
                |    `packServerId` TEXT, 
                |    `timestamp` INTEGER NOT NULL, 
                |    `packName` TEXT, 
                |    `className` TEXT, 
                |    `skin` TEXT, 
                |    `style` TEXT, 
                |    `additionalStyles` TEXT, 
                |    `status` TEXT NOT NULL, 
                |    `viewed` INTEGER NOT NULL, 
                |    `isFast` INTEGER NOT NULL, 
                |    `previewPath` TEXT
                |)
            """.trimMargin(),
            """INSERT INTO `AvatarPackDbTemp` (`id`, `type`, `packRequestId`, `packServerId`, `timestamp`, `packName`, `className`, `skin`, `style`, `status`, `viewed`, `isFast` ) 
                |SELECT `id`, `type`, `packRequestId`, `promptId`, `timestamp`, `packName`, `className`, `skin`, `style`, `status`, `viewed`, `isFast` FROM `AvatarPackDb`
            """.trimMargin(),
            "DROP TABLE `AvatarPackDb`",
            "ALTER TABLE `AvatarPackDbTemp` RENAME TO `AvatarPackDb`",
        )
    }

    private fun createAvatarStyles(db: SupportSQLiteDatabase) {
        // Both avatar style tables are dropped before they are created, so they start empty. In
        // AvatarStyleDb only isPoseControlled and the twelve info_ columns may be NULL.
        execSQLs(
            db,
            "DROP TABLE IF EXISTS `AvatarStyleDb`",
            "DROP TABLE IF EXISTS `AvatarSmallPackStyleDb`",
            """CREATE TABLE IF NOT EXISTS `AvatarStyleDb` (
                |`id` TEXT NOT NULL, 
                |`styleId` TEXT NOT NULL, 
                |`isPoseControlled` INTEGER, 
                |`previewPath` TEXT NOT NULL, 
                |`title` TEXT NOT NULL, 
                |
                |`info_en` TEXT, 
                |`info_de` TEXT, 
                |`info_es` TEXT, 
                |`info_pt` TEXT, 
                |`info_fr` TEXT, 
                |`info_ja` TEXT, 
                |`info_it` TEXT, 
                |`info_ko` TEXT, 
                |`info_nl` TEXT, 
                |`info_ru` TEXT, 
                |`info_sv` TEXT, 
                |`info_zh` TEXT, 
                |
                |PRIMARY KEY(`id`)
                |)
            """.trimMargin(),
            """CREATE TABLE IF NOT EXISTS `AvatarSmallPackStyleDb` (
                |`id` TEXT NOT NULL, 
                |`isPoseControlled` INTEGER, 
                |`avatarsCount` INTEGER NOT NULL, 
                |`previewPath` TEXT NOT NULL, 
                |`styleId` TEXT NOT NULL, 
                |`title` TEXT NOT NULL, 
                |
                |PRIMARY KEY(`id`)
                |)
            """.trimMargin(),
        )
    }

    private fun changeAvatarExamples(db: SupportSQLiteDatabase) {
        // The example tables form a chain: AvatarExampleImageDb.packId references
        // AvatarExampleDb.id, and AvatarExampleDb.categoryId references
        // AvatarExampleCategoryDb.id, each link with ON DELETE CASCADE. With enforcement on,
        // deleting a category removes its examples and their images. Each table is created after
        // the table it references.
        execSQLs(
            db,
            "DROP TABLE IF EXISTS `AvatarExampleCategoryDb`",
            "DROP TABLE IF EXISTS `AvatarExampleDb`",
            "DROP TABLE IF EXISTS `AvatarExampleImageDb`",
            """CREATE TABLE IF NOT EXISTS `AvatarExampleCategoryDb` (
                |`id` TEXT NOT NULL, 
                |`title` TEXT NOT NULL, 
                |`isPortrait` INTEGER NOT NULL, 
                |
                |PRIMARY KEY(`id`)
                |)
            """.trimMargin(),
        )
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `AvatarExampleDb` (
                |`id` TEXT NOT NULL, 
                |`categoryId` TEXT NOT NULL, 
                |`styleId` TEXT NOT NULL, 
                |`title` TEXT NOT NULL, 
                |`previewPath` TEXT NOT NULL, 
                |`className` TEXT, 
                |`isPortrait` INTEGER NOT NULL, 
                |
                |PRIMARY KEY(`id`), 
                |
                |FOREIGN KEY(`categoryId`) REFERENCES `AvatarExampleCategoryDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                |)
            """.trimMargin(),
        )
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `AvatarExampleImageDb` (
                |`path` TEXT NOT NULL, 
                |`packId` TEXT NOT NULL, 
                |
                |PRIMARY KEY(`path`), 
                |FOREIGN KEY(`packId`) REFERENCES `AvatarExampleDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                |)
            """.trimMargin(),
        )
    }
}
