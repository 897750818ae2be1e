/*
 * Empties the dynamic style table, both selfie tables and the video style example table, in the
 * order migrate calls the helpers, without changing any table structure.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration24to25 : Migration(24, 25) {

    override fun migrate(db: SupportSQLiteDatabase) {
        clearStyles(db)
        clearSelfieStyles(db)
        clearVideoExampleStyles(db)
    }

    private fun clearStyles(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `DynamicStyleDb`")
    }

    /**
     * SelfieDb is cleared on its own after its categories, so it ends empty whether or not the
     * cascade fires.
     */
    private fun clearSelfieStyles(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `SelfieCategoryDb`")
        db.execSQL("DELETE FROM `SelfieDb`")
    }

    private fun clearVideoExampleStyles(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `VideoStyleExampleDb`")
    }
}
