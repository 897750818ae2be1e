/*
 * Removes DynamicImageDb entirely and empties DynamicStyleDb, keeping its structure.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration25to26 : Migration(25, 26) {

    override fun migrate(db: SupportSQLiteDatabase) {
        dropTableDynamicImage(db)
        clearStyles(db)
    }

    private fun dropTableDynamicImage(db: SupportSQLiteDatabase) {
        // Without IF EXISTS this throws when DynamicImageDb is absent, which fails the migration.
        db.execSQL("DROP TABLE `DynamicImageDb`")
    }

    private fun clearStyles(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `DynamicStyleDb`")
    }
}
