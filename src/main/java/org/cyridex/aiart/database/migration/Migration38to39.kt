/*
 * Replaces the single tag pack table with separate positive and negative tables, and adds three
 * nullable columns to SelfieDb. TagPackStyleDb is dropped without its rows being copied, so both
 * new tables start empty. Both use the same columns, keyed by id, with twelve title_ and twelve
 * prompt_ columns that must all be set.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration38to39 : Migration(38, 39) {

    override fun migrate(db: SupportSQLiteDatabase) {
        updateTagPacksTables(db)
        updateSelfieTable(db)
    }

    /**
     * IF EXISTS lets this step run even when TagPackStyleDb is absent. Its rows are discarded, not
     * moved into the new tables.
     */
    private fun updateTagPacksTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `TagPackStyleDb`")
        // With IF NOT EXISTS, a TagPackPositiveDb already present would keep its old layout; no
        // migration from 31 to 38 creates one.
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `TagPackPositiveDb` (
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
        // TagPackNegativeDb matches TagPackPositiveDb column for column. The two tables share no
        // key, so the same id may appear in both.
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `TagPackNegativeDb` (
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

    private fun updateSelfieTable(db: SupportSQLiteDatabase) {
        // Each ADD COLUMN leaves existing selfies with NULL in the new column and fails if the
        // column already exists. Migration32to33 and Migration33to34 added inputImageSize,
        // selfieFidelity and isPairSelfie the same way.
        db.execSQL("ALTER TABLE `SelfieDb` ADD COLUMN `negativePromptMan` TEXT")
        db.execSQL("ALTER TABLE `SelfieDb` ADD COLUMN `negativePromptWoman` TEXT")
        db.execSQL("ALTER TABLE `SelfieDb` ADD COLUMN `adapterScale` REAL")
    }
}
