/*
 * Empties DynamicPromptDb for the 26-to-27 step; the table and its columns stay unchanged.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration26to27 : Migration(26, 27) {
    override fun migrate(db: SupportSQLiteDatabase) {
        clearDynamicPrompt(db)
    }

    private fun clearDynamicPrompt(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `DynamicPromptDb`")
    }
}
