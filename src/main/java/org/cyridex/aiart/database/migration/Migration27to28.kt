/*
 * Moves the schema from 27 to 28. It first empties DynamicStyleDb, then creates GenerationDb and
 * DynamicStyleAspectRatioDb. The aspect ratio table links each of its rows to a dynamic style
 * through dynamicStyleId.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration27to28 : Migration(27, 28) {

    override fun migrate(db: SupportSQLiteDatabase) {
        clearDynamicStyles(db)
        createGenerationTable(db)
        createDynamicStyleAspectRationTable(db)
    }

    private fun clearDynamicStyles(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `DynamicStyleDb`")
    }

    private fun createGenerationTable(db: SupportSQLiteDatabase) {
        // The text id is supplied by the caller, not generated. isLiked falls back to 0 when an
        // insert leaves it out, while every other flag column must always be given.
        db.execSQL(
            """
CREATE TABLE IF NOT EXISTS `GenerationDb` (
`id` TEXT PRIMARY KEY NOT NULL, 
`name` TEXT NOT NULL, 
`timestamp` INTEGER NOT NULL, 
`path` TEXT NOT NULL, 
`isLiked` INTEGER DEFAULT 0 NOT NULL, 
`isBlur` INTEGER NOT NULL,
`isUpScale` INTEGER NOT NULL,
`isImageGeneration` INTEGER NOT NULL,
`prompt` TEXT NOT NULL,
`negativePrompt` TEXT NOT NULL,
`styleId` TEXT NOT NULL,
`aspectRatio` TEXT NOT NULL
)
            """.trimIndent(),
        )
    }

    private fun createDynamicStyleAspectRationTable(db: SupportSQLiteDatabase) {
        // Rows here are declared to be deleted along with the DynamicStyleDb row whose
        // serverIdName matches dynamicStyleId.
        db.execSQL(
            """
CREATE TABLE IF NOT EXISTS `DynamicStyleAspectRatioDb` (
`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
`dynamicStyleId` TEXT NOT NULL,
`aspectRatio` TEXT NOT NULL,

FOREIGN KEY(`dynamicStyleId`) REFERENCES `DynamicStyleDb`(`serverIdName`) ON UPDATE NO ACTION ON DELETE CASCADE 
)
            """.trimIndent(),
        )
    }
}
