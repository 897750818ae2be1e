/*
 * Adds optimizedInputImageWidth to DynamicStyleDb, then empties the avatar example, video style
 * example, selfie and dynamic prompt tables while keeping their structure.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration28to29 : Migration(28, 29) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite accepts an added NOT NULL column only when it has a non-null default. Every
        // existing DynamicStyleDb row therefore reads 1 in the new column.
        db.execSQL("ALTER TABLE `DynamicStyleDb` ADD COLUMN `optimizedInputImageWidth` INTEGER DEFAULT 1 NOT NULL")
        clearAvatarExamples(db)
        clearVideoExampleStyles(db)
        clearSelfieStyles(db)
        clearDynamicPrompt(db)
    }

    private fun clearAvatarExamples(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `AvatarExampleCategoryDb`")
        db.execSQL("DELETE FROM `AvatarExampleDb`")
        db.execSQL("DELETE FROM `AvatarExampleImageDb`")
    }

    private fun clearDynamicPrompt(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `DynamicPromptDb`")
    }

    private fun clearVideoExampleStyles(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `VideoStyleExampleDb`")
    }

    private fun clearSelfieStyles(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `SelfieCategoryDb`")
        db.execSQL("DELETE FROM `SelfieDb`")
    }
}
