/*
 * Rebuilds the selfie, dynamic style, video style example and dynamic prompt tables for schema 32
 * and discards their old rows; the dynamic style aspect ratio and prompt tables keep their layout
 * but are emptied. migrate calls four helpers that touch separate tables. Each helper drops its
 * old tables and then issues CREATE TABLE IF NOT EXISTS. That guard only produces the new layout
 * because the DROP for the same name comes first; otherwise a leftover table with the old columns
 * would be kept, and Room's schema check would reject it.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room runs this migration when a database at version 31 is opened by code that expects version
 * 32.
 */
class Migration31to32 : Migration(31, 32) {

    override fun migrate(db: SupportSQLiteDatabase) {
        changeTablesSelfie(db)
        changeTablesStyles(db)
        changeTablesVideoExampleStyles(db)
        changeTablesPrompts(db)
    }

    private fun changeTablesSelfie(db: SupportSQLiteDatabase) {
        // trimMargin strips each line up to and including its leading |, so the lone | lines
        // become empty lines, which SQLite ignores.
        execSQLs(
            db,
            "DROP TABLE IF EXISTS `SelfieChecksumInfoFileDb`",
            "DROP TABLE IF EXISTS `SelfieCategoryDb`",
            "DROP TABLE IF EXISTS `SelfieDb`",
            """CREATE TABLE IF NOT EXISTS `SelfieCategoryDb` (
                |`id` TEXT NOT NULL,
                |`title` TEXT NOT NULL,
                |
                |PRIMARY KEY(`id`)
                |)
            """.trimMargin(),
        )
        // SelfieDb is created after SelfieCategoryDb because categoryId references
        // SelfieCategoryDb.id. With foreign key enforcement on, deleting a category also deletes
        // its selfies, and a selfie insert needs an existing category id. Only id, categoryId, the
        // two preview paths, premium and title are NOT NULL.
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `SelfieDb` (
            |            `id` TEXT NOT NULL, 
            |            `categoryId` TEXT NOT NULL, 
            |            `styleId` TEXT, 
            |            `originalPreviewPath` TEXT NOT NULL, 
            |            `transformedPreviewPath` TEXT NOT NULL, 
            |            `promptMan` TEXT, 
            |            `promptWoman` TEXT, 
            |            `strength` REAL, 
            |            `isFaceSwap` INTEGER, 
            |            `condScale` REAL, 
            |            `refinerStrength` REAL, 
            |            `premium` INTEGER NOT NULL, 
            |            `title` TEXT NOT NULL, 
            |            
            |            PRIMARY KEY(`id`), 
            |            
            |            FOREIGN KEY(`categoryId`) REFERENCES `SelfieCategoryDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )
            """.trimMargin(),
        )
    }

    private fun changeTablesStyles(db: SupportSQLiteDatabase) {
        // DynamicStyleDb and DynamicStyleInfoDb are dropped so they can be recreated below with
        // new columns. The aspect ratio table is only emptied and keeps its layout. DELETE has no
        // IF EXISTS form, so this step needs DynamicStyleAspectRatioDb to exist at version 31.
        execSQLs(
            db,
            "DROP TABLE IF EXISTS `DynamicStyleChecksumInfoFileDb`",
            "DROP TABLE IF EXISTS `DynamicStyleDb`",
            "DROP TABLE IF EXISTS `DynamicStyleInfoDb`",
            "DELETE FROM `DynamicStyleAspectRatioDb`",
        )

        // DynamicStyleInfoDb is created after DynamicStyleDb because its dynamicStyleId must match
        // a serverIdName there, and deleting a style cascades to its info rows. TagPackStyleDb has
        // no DROP before it, so a table of that name already present would keep its columns;
        // Migration32to33 replaces it in any case.
        execSQLs(
            db,
            "DELETE FROM `DynamicStylePromptsDb`",
            """CREATE TABLE IF NOT EXISTS `DynamicStyleDb` (
                |`serverIdName` TEXT NOT NULL, 
                |`folderId` TEXT NOT NULL, 
                |`isPrem` INTEGER NOT NULL, 
                |`previewPath` TEXT NOT NULL, 
                |`optimizedInputImageWidth` INTEGER, 
                |`title` TEXT NOT NULL, 
                |
                |PRIMARY KEY(`serverIdName`)
                |)
            """.trimMargin(),
            """CREATE TABLE IF NOT EXISTS `DynamicStyleInfoDb` (
                |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                |`dynamicStyleId` TEXT NOT NULL, 
                |`previewPath` TEXT NOT NULL, 
                |`subtitle_en` TEXT NOT NULL, 
                |`subtitle_de` TEXT NOT NULL, 
                |`subtitle_es` TEXT NOT NULL, 
                |`subtitle_pt` TEXT NOT NULL, 
                |`subtitle_fr` TEXT NOT NULL, 
                |`subtitle_ja` TEXT NOT NULL, 
                |`subtitle_it` TEXT NOT NULL, 
                |`subtitle_ko` TEXT NOT NULL, 
                |`subtitle_nl` TEXT NOT NULL, 
                |`subtitle_ru` TEXT NOT NULL, 
                |`subtitle_sv` TEXT NOT NULL, 
                |`subtitle_zh` TEXT NOT NULL, 
                |`description_en` TEXT NOT NULL, 
                |`description_de` TEXT NOT NULL, 
                |`description_es` TEXT NOT NULL, 
                |`description_pt` TEXT NOT NULL,
                |`description_fr` TEXT NOT NULL, 
                |`description_ja` TEXT NOT NULL, 
                |`description_it` TEXT NOT NULL, 
                |`description_ko` TEXT NOT NULL, 
                |`description_nl` TEXT NOT NULL, 
                |`description_ru` TEXT NOT NULL, 
                |`description_sv` TEXT NOT NULL, 
                |`description_zh` TEXT NOT NULL, 
                |
                |FOREIGN KEY(`dynamicStyleId`) REFERENCES `DynamicStyleDb`(`serverIdName`) ON UPDATE NO ACTION ON DELETE CASCADE )
            """.trimMargin(),
            """CREATE TABLE IF NOT EXISTS `TagPackStyleDb` (
                |`serverIdName` TEXT NOT NULL, 
                |`folderId` TEXT NOT NULL, 
                |`previewPath` TEXT NOT NULL, 
                |`title` TEXT NOT NULL,
                | `prompt_en` TEXT, 
                | `prompt_de` TEXT, 
                | `prompt_es` TEXT, 
                | `prompt_pt` TEXT, 
                | `prompt_fr` TEXT, 
                | `prompt_ja` TEXT, 
                | `prompt_it` TEXT, 
                | `prompt_ko` TEXT, 
                | `prompt_nl` TEXT, 
                | `prompt_ru` TEXT, 
                | `prompt_sv` TEXT, 
                | `prompt_zh` TEXT, 
                | 
                | PRIMARY KEY(`serverIdName`))
            """.trimMargin(),
        )
    }

    private fun changeTablesVideoExampleStyles(db: SupportSQLiteDatabase) {
        // VideoStyleExampleDb is recreated keyed by serverId with every column NOT NULL.
        // Migration37to38 later drops it without IF EXISTS, so that step relies on this table
        // being present.
        db.execSQL("DROP TABLE IF EXISTS `VideoStyleExamplesChecksumInfoFileDb`")
        db.execSQL("DROP TABLE IF EXISTS `VideoStyleExampleDb`")
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `VideoStyleExampleDb` (
                |`serverId` TEXT NOT NULL,
                |`folderId` TEXT NOT NULL,
                |`previewPath` TEXT NOT NULL,
                |`videoPreviewPath` TEXT NOT NULL,
                |`videoPreviewMainScreenPath` TEXT NOT NULL,
                |`videoThumbnailPath` TEXT NOT NULL,
                |`videoThumbnailMainScreenPath` TEXT NOT NULL,
                |`title` TEXT NOT NULL,
                |
                |PRIMARY KEY(`serverId`))
            """.trimMargin(),
        )
    }

    private fun changeTablesPrompts(db: SupportSQLiteDatabase) {
        // styleServerId has no declared foreign key, so SQLite does not check it against the style
        // tables and does not delete prompts along with a style.
        db.execSQL("DROP TABLE IF EXISTS `DynamicPromptChecksumInfoFileDb`")
        db.execSQL("DROP TABLE IF EXISTS `DynamicPromptDb`")
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `DynamicPromptDb` (
                |`id` TEXT NOT NULL, 
                |`styleServerId` TEXT NOT NULL, 
                |`previewPath` TEXT NOT NULL, 
                |`prompt` TEXT, 
                |`chanceOfGoodResult` INTEGER, 
                |
                |PRIMARY KEY(`id`))
            """.trimMargin(),
        )
    }
}
