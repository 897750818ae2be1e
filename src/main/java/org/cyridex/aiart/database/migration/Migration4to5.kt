/*
 * Adds a nullable skin column to AvatarPackDb and upper-cases className; for example, 'anime'
 * becomes 'ANIME'.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4to5 : Migration(4, 5) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `AvatarPackDb` ADD COLUMN `skin` TEXT")
        // Rows whose className is NULL fail the != test and are left unchanged.
        db.execSQL(
            """
            UPDATE `AvatarPackDb`
            SET className = UPPER(className)
            WHERE className != UPPER(className)
            """.trimIndent()
        )
    }

}
