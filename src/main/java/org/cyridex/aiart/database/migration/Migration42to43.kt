/*
 * Empties DynamicStyleDb, gives it a NOT NULL generationType column with the default 'CHAT', and
 * creates LogoItemDb with an autoincrementing logoId.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration42to43 : Migration(42, 43) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // Rows are removed before the ALTER, so no pre-upgrade style ends up with the 'CHAT'
        // default.
        db.execSQL("DELETE FROM `DynamicStyleDb`")
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `generationType` TEXT NOT NULL DEFAULT 'CHAT'")
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `LogoItemDb` (
            `logoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
            `logoType` TEXT NOT NULL,
            `date` INTEGER NOT NULL,
            `dateUpdate` INTEGER NOT NULL,
            `dataContent` TEXT NOT NULL
            )
            """.trimIndent()
        )
    }

}
