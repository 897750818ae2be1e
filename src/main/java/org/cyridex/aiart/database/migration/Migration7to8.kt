/*
 * Empties DynamicStyleDb, DynamicPromptDb and DynamicPromptCategoryDb but keeps their structure,
 * so no row in them survives the upgrade to schema 8.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7to8 : Migration(7, 8) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `DynamicStyleDb`")
        db.execSQL("DELETE FROM `DynamicPromptDb`")
        db.execSQL("DELETE FROM `DynamicPromptCategoryDb`")
    }

}
