/*
 * Upgrades schema 22 to 23 by creating DynamicStylePromptsDb, which holds a style's prompts in
 * twelve languages, and then wiping the avatar example tables and all dynamic styles.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration22to23 : Migration(22, 23) {

    private fun clearAvatarExamples(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `AvatarExampleCategoryDb`")
        db.execSQL("DELETE FROM `AvatarExampleDb`")
        db.execSQL("DELETE FROM `AvatarExampleImageDb`")
    }

    private fun clearStyles(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `DynamicStyleDb`")
    }

    /**
     * The new table is created before the styles are cleared; with foreign keys enforced, the
     * cascade would also remove matching prompt rows, but the table is still empty at that point.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `DynamicStylePromptsDb` (
`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
`dynamicStyleId` TEXT NOT NULL,

`prompts_en` TEXT NOT NULL,
`prompts_de` TEXT NOT NULL,
`prompts_es` TEXT NOT NULL,
`prompts_pt` TEXT NOT NULL,
`prompts_fr` TEXT NOT NULL,
`prompts_ja` TEXT NOT NULL,
`prompts_it` TEXT NOT NULL,
`prompts_ko` TEXT NOT NULL,
`prompts_nl` TEXT NOT NULL,
`prompts_ru` TEXT NOT NULL,
`prompts_sv` TEXT NOT NULL,
`prompts_zh` TEXT NOT NULL,

FOREIGN KEY(`dynamicStyleId`) REFERENCES `DynamicStyleDb`(`serverIdName`) ON UPDATE NO ACTION ON DELETE CASCADE 
)"""
        )

        clearAvatarExamples(db)
        clearStyles(db)
    }
}
