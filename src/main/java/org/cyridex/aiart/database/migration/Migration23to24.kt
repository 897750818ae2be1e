/*
 * Moves the schema from version 23 to 24 by adding the selfie tables and emptying the video
 * example and avatar example tables. SelfieCategoryDb is created first, then SelfieDb, whose
 * categoryId points at it. The clearing steps run only after both tables exist, all within the one
 * migrate call that Room invokes for this version step.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration23to24 : Migration(23, 24) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS means that on a database that already has this table the statement does
        // nothing, and the existing columns stay as they are.
        db.execSQL(
            """
CREATE TABLE IF NOT EXISTS `SelfieCategoryDb` (
`id` TEXT NOT NULL,

`path` TEXT NOT NULL,
`version` INTEGER NOT NULL,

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
        // categoryId is declared as a foreign key to SelfieCategoryDb.id with ON DELETE CASCADE,
        // so deleting a category is declared to delete its selfies.
        db.execSQL(
            """
CREATE TABLE IF NOT EXISTS `SelfieDb` (
`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
`categoryId` TEXT NOT NULL,
`styleId` TEXT NOT NULL,
`originalPreviewPath` TEXT NOT NULL,
`transformedPreviewPath` TEXT NOT NULL,
`sortIndex` INTEGER NOT NULL,
`imageWeight` INTEGER NOT NULL,
`promptMan` TEXT,
`promptWoman` TEXT,

`path` TEXT NOT NULL,
`version` INTEGER NOT NULL,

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

FOREIGN KEY(`categoryId`) REFERENCES `SelfieCategoryDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
)
            """.trimIndent(),
        )
        clearVideoExampleStyles(db)
        clearAvatarExamples(db)
    }

    /**
     * Only rows are removed from the three avatar example tables; the tables and their columns
     * remain.
     */
    private fun clearAvatarExamples(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `AvatarExampleCategoryDb`")
        db.execSQL("DELETE FROM `AvatarExampleDb`")
        db.execSQL("DELETE FROM `AvatarExampleImageDb`")
    }

    private fun clearVideoExampleStyles(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `VideoStyleExampleDb`")
    }
}
