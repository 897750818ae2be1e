/*
 * Moves the Room database from schema 39 to 40, mostly by discarding data instead of converting
 * it. migrate runs seven steps in a fixed sequence. One table is dropped outright and several
 * tables are emptied. The tag-pack, dynamic-style and avatar-style tables are dropped and
 * recreated with new columns. SelfieDb gains one nullable column. Rows in the rebuilt tables are
 * not copied across, so whatever they held before the upgrade is gone afterwards.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration39to40 : Migration(39, 40) {

    /**
     * Room checks the resulting tables against the version-40 entities after this returns, so each
     * column name, type, nullability and key created below must match them exactly.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // VideoDb is removed and not recreated; IF EXISTS lets this step pass on a database that
        // never had the table.
        dropTableVideoDb(db)
        // Deletes every row but keeps the table and its columns as they were.
        clearNotificationTable(db)

        updateTagPacksTables(db)
        updateDynamicStyleTables(db)
        clearAvatarExamples(db)
        updateAvatarStyleTables(db)
        updateSelfieStyleTables(db)
    }

    private fun dropTableVideoDb(db: SupportSQLiteDatabase) = db.execSQL(
        "DROP TABLE IF EXISTS `VideoDb`"
    )

    private fun clearNotificationTable(db: SupportSQLiteDatabase) = db.execSQL(
        "DELETE FROM `NotificationAlarmTaskDb`"
    )

    /**
     * Both tag-pack tables get one title and one prompt column per language code (en, de, es, pt,
     * fr, ja, it, ko, hi, th, tr, ar), all NOT NULL. Every later insert must therefore supply
     * twelve titles and twelve prompts, even for a pack that has only an English title.
     */
    private fun updateTagPacksTables(db: SupportSQLiteDatabase) {
        // The drops come before the creates; because CREATE uses IF NOT EXISTS, creating first
        // would silently keep the old table shape.
        execSQLs(
            db,
            "DROP TABLE IF EXISTS `TagPackPositiveDb`",
            "DROP TABLE IF EXISTS `TagPackNegativeDb`",
            """
                CREATE TABLE IF NOT EXISTS `TagPackPositiveDb` (
                    `id` TEXT NOT NULL, 
                    `previewPath` TEXT NOT NULL, 
                    `title_en` TEXT NOT NULL, 
                    `title_de` TEXT NOT NULL, 
                    `title_es` TEXT NOT NULL, 
                    `title_pt` TEXT NOT NULL, 
                    `title_fr` TEXT NOT NULL, 
                    `title_ja` TEXT NOT NULL, 
                    `title_it` TEXT NOT NULL, 
                    `title_ko` TEXT NOT NULL, 
                    `title_hi` TEXT NOT NULL, 
                    `title_th` TEXT NOT NULL, 
                    `title_tr` TEXT NOT NULL, 
                    `title_ar` TEXT NOT NULL, 
                    
                    `prompt_en` TEXT NOT NULL, 
                    `prompt_de` TEXT NOT NULL, 
                    `prompt_es` TEXT NOT NULL, 
                    `prompt_pt` TEXT NOT NULL, 
                    `prompt_fr` TEXT NOT NULL, 
                    `prompt_ja` TEXT NOT NULL, 
                    `prompt_it` TEXT NOT NULL, 
                    `prompt_ko` TEXT NOT NULL, 
                    `prompt_hi` TEXT NOT NULL, 
                    `prompt_th` TEXT NOT NULL, 
                    `prompt_tr` TEXT NOT NULL, 
                    `prompt_ar` TEXT NOT NULL, 
                    
                    PRIMARY KEY(`id`)
                )
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `TagPackNegativeDb` (
                     `id` TEXT NOT NULL, 
                     `previewPath` TEXT NOT NULL,
                    
                     `title_en` TEXT NOT NULL, 
                     `title_de` TEXT NOT NULL, 
                     `title_es` TEXT NOT NULL, 
                     `title_pt` TEXT NOT NULL, 
                     `title_fr` TEXT NOT NULL, 
                     `title_ja` TEXT NOT NULL, 
                     
                     `title_it` TEXT NOT NULL, 
                     `title_ko` TEXT NOT NULL, 
                     `title_hi` TEXT NOT NULL, 
                     `title_th` TEXT NOT NULL, 
                     `title_tr` TEXT NOT NULL, 
                     `title_ar` TEXT NOT NULL, 
                    
                     `prompt_en` TEXT NOT NULL, 
                     `prompt_de` TEXT NOT NULL, 
                     `prompt_es` TEXT NOT NULL, 
                     `prompt_pt` TEXT NOT NULL, 
                     `prompt_fr` TEXT NOT NULL, 
                     `prompt_ja` TEXT NOT NULL, 
                     
                     `prompt_it` TEXT NOT NULL, 
                     `prompt_ko` TEXT NOT NULL, 
                     `prompt_hi` TEXT NOT NULL, 
                     `prompt_th` TEXT NOT NULL, 
                     `prompt_tr` TEXT NOT NULL, 
                     `prompt_ar` TEXT NOT NULL,
                     
                     PRIMARY KEY(`id`)
                 )
            """.trimIndent()
        )
    }

    /**
     * DynamicStyleDb is keyed by the text serverIdName. The two child tables point at it through
     * dynamicStyleId with ON DELETE CASCADE, so removing a style also removes its info and prompt
     * rows when SQLite foreign keys are enforced.
     */
    private fun updateDynamicStyleTables(db: SupportSQLiteDatabase) {
        // All three tables are dropped before the parent is recreated, so no child table survives
        // with rows that still refer to the old parent.
        execSQLs(
            db,
            "DROP TABLE IF EXISTS `DynamicStyleDb`",
            "DROP TABLE IF EXISTS `DynamicStyleInfoDb`",
            "DROP TABLE IF EXISTS `DynamicStylePromptsDb`",
            """
                CREATE TABLE IF NOT EXISTS `DynamicStyleDb` (
                    `serverIdName` TEXT NOT NULL,
                    `folderId` TEXT NOT NULL,
                    `isPrem` INTEGER NOT NULL,
                    `previewPath` TEXT NOT NULL,
                    `optimizedInputImageWidth` INTEGER,
                    `title` TEXT NOT NULL,

                    PRIMARY KEY(`serverIdName`)
                )
            """.trimIndent()
        )
        // Created after the parent so the foreign key names an existing table; with AUTOINCREMENT,
        // ids of deleted rows are not handed out again.
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `DynamicStyleInfoDb` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `dynamicStyleId` TEXT NOT NULL,
                    `previewPath` TEXT NOT NULL,
                    `subtitle` TEXT NOT NULL,
                    `description` TEXT NOT NULL,

                    FOREIGN KEY(`dynamicStyleId`) REFERENCES `DynamicStyleDb`(`serverIdName`) ON UPDATE NO ACTION ON DELETE CASCADE 
                )
            """.trimIndent()
        )
        // Each row holds one TEXT prompts value, and several rows may share a single
        // dynamicStyleId.
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `DynamicStylePromptsDb` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                    `dynamicStyleId` TEXT NOT NULL,
                    `prompts` TEXT NOT NULL,
                    
                    FOREIGN KEY(`dynamicStyleId`) REFERENCES `DynamicStyleDb`(`serverIdName`) ON UPDATE NO ACTION ON DELETE CASCADE 
                )
            """.trimIndent()
        )
    }

    /**
     * Empties the three avatar-example tables without changing their structure.
     */
    private fun clearAvatarExamples(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `AvatarExampleCategoryDb`")
        db.execSQL("DELETE FROM `AvatarExampleDb`")
        db.execSQL("DELETE FROM `AvatarExampleImageDb`")
    }

    /**
     * AvatarStyleDb is rebuilt with new columns, while AvatarSmallPackStyleDb keeps its structure
     * but loses every row.
     */
    private fun updateAvatarStyleTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `AvatarStyleDb`")
        db.execSQL("DELETE FROM `AvatarSmallPackStyleDb`")
        // isPoseControlled and info are nullable; the other four columns must be set on insert.
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `AvatarStyleDb`  (
                    `id` TEXT NOT NULL, 
                    `styleId` TEXT NOT NULL, 
                    `isPoseControlled` INTEGER, 
                    `previewPath` TEXT NOT NULL, 
                    `title` TEXT NOT NULL, 
                    `info` TEXT, 
                    
                    PRIMARY KEY(`id`)
                )
            """.trimIndent()
        )
    }

    /**
     * The new column is nullable with no default, so existing SelfieDb rows keep their data and
     * read NULL for type.
     */
    private fun updateSelfieStyleTables(db: SupportSQLiteDatabase) = db.execSQL(
        "ALTER TABLE `SelfieDb` ADD COLUMN `type` TEXT"
    )

}
