/*
 * Upgrades schema 12 to 13 by adding two empty tables: FeedInspireDb, keyed by previewPath so
 * there is one row per preview, and FeedInspireRemoteKeyDb, which holds an id and a nullable
 * nextPage.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12to13 : Migration(12, 13) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `FeedInspireDb` (
`previewPath` TEXT PRIMARY KEY NOT NULL, 
`prompt` TEXT NOT NULL,
`originalPrompt` TEXT NOT NULL,
`serverStyleName` TEXT NOT NULL
)""".trimIndent()
        )

        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `FeedInspireRemoteKeyDb` (
`id` INTEGER PRIMARY KEY NOT NULL DEFAULT 0, 
`nextPage` INTEGER DEFAULT NULL
)""".trimIndent()
        )
    }
}
