/*
 * Raises the version from 34 to 35 without touching any table or row.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration34to35 : Migration(34, 35) {

    override fun migrate(db: SupportSQLiteDatabase) {}
}
