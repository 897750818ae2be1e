/*
 * Upgrades schema 14 to 15 by emptying DynamicStyleDb and then adding twelve nullable prompt_
 * columns, one for each language code already used by the table's text columns.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration14to15 : Migration(14, 15) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Clearing first means no row from before the upgrade survives with all twelve prompts
        // null; every remaining row is written after the new columns exist.
        db.execSQL("DELETE FROM `DynamicStyleDb`")
        // SQLite adds only one column per ALTER TABLE statement, so each language needs its own
        // call; the NULL default keeps the prompts optional.
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `prompt_en` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `prompt_de` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `prompt_es` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `prompt_pt` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `prompt_fr` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `prompt_ja` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `prompt_it` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `prompt_ko` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `prompt_nl` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `prompt_ru` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `prompt_sv` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `prompt_zh` TEXT DEFAULT NULL")
    }
}
