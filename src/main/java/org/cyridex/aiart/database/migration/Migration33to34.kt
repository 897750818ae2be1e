/*
 * Adds the nullable isPairSelfie column to SelfieDb; rows that already exist read 0 through the
 * DEFAULT instead of NULL.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration33to34 : Migration(33, 34) {

    override fun migrate(db: SupportSQLiteDatabase) {
        changeSelfies(db)
    }

    private fun changeSelfies(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `SelfieDb` ADD COLUMN `isPairSelfie` INTEGER DEFAULT 0")
    }
}
