/*
 * Adds the MessageItemFavoriteDb table for schema 37 and leaves every other table and row as it
 * was.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration36to37 : Migration(36, 37) {

    override fun migrate(db: SupportSQLiteDatabase) {
        createMessageItemFavoritesTable(db)
    }

    private fun createMessageItemFavoritesTable(db: SupportSQLiteDatabase) {
        // SQLite assigns favoriteId on insert. parentMessageId has no declared foreign key, so
        // SQLite does not check it against any other table.
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `MessageItemFavoriteDb` (
                |`favoriteId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                |`parentMessageId` INTEGER NOT NULL, 
                |`parentMessageResultPosition` INTEGER NOT NULL, 
                |`contentRequest` TEXT NOT NULL, 
                |`contentResult` TEXT NOT NULL, 
                |`isMarkForRemove` INTEGER NOT NULL
                |)
            """.trimMargin(),
        )
    }
}
