/*
 * Moves the schema from 32 to 33 by emptying HtmlBannerDb, replacing TagPackStyleDb with a layout
 * keyed by id, and adding two nullable columns to SelfieDb. The tag pack table is dropped before
 * it is recreated, so its rows are lost. Every title_ and prompt_ column of the new table is NOT
 * NULL.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration32to33 : Migration(32, 33) {

    override fun migrate(db: SupportSQLiteDatabase) {
        deleteHtmlBannerData(db)
        changeTablesTagPackStyles(db)
        changeSelfies(db)
    }

    private fun deleteHtmlBannerData(db: SupportSQLiteDatabase) {
        // DELETE keeps the table and its layout, and it fails if HtmlBannerDb does not exist.
        db.execSQL("DELETE FROM `HtmlBannerDb`")
    }

    private fun changeTablesTagPackStyles(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `TagPackStyleDb`")
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `TagPackStyleDb` (
                | `id` TEXT NOT NULL, 
                | `previewPath` TEXT NOT NULL,
                |
                | `title_en` TEXT NOT NULL, 
                | `title_de` TEXT NOT NULL, 
                | `title_es` TEXT NOT NULL, 
                | `title_pt` TEXT NOT NULL, 
                | `title_fr` TEXT NOT NULL, 
                | `title_ja` TEXT NOT NULL, 
                | `title_it` TEXT NOT NULL, 
                | `title_ko` TEXT NOT NULL, 
                | `title_nl` TEXT NOT NULL, 
                | `title_ru` TEXT NOT NULL, 
                | `title_sv` TEXT NOT NULL, 
                | `title_zh` TEXT NOT NULL, 
                |
                | `prompt_en` TEXT NOT NULL, 
                | `prompt_de` TEXT NOT NULL, 
                | `prompt_es` TEXT NOT NULL, 
                | `prompt_pt` TEXT NOT NULL, 
                | `prompt_fr` TEXT NOT NULL, 
                | `prompt_ja` TEXT NOT NULL, 
                | `prompt_it` TEXT NOT NULL, 
                | `prompt_ko` TEXT NOT NULL, 
                | `prompt_nl` TEXT NOT NULL, 
                | `prompt_ru` TEXT NOT NULL, 
                | `prompt_sv` TEXT NOT NULL, 
                | `prompt_zh` TEXT NOT NULL, 
                | 
                | PRIMARY KEY(`id`))
            """.trimMargin(),
        )
    }

    private fun changeSelfies(db: SupportSQLiteDatabase) {
        // ADD COLUMN gives existing selfie rows NULL in both new columns. It fails if a column of
        // that name already exists, so these statements cannot run twice on the same table.
        db.execSQL("ALTER TABLE `SelfieDb` ADD COLUMN `inputImageSize` INTEGER")
        db.execSQL("ALTER TABLE `SelfieDb` ADD COLUMN `selfieFidelity` REAL")
    }
}
