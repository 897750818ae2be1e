/*
 * Upgrades schema 16 to 17 by replacing BillingServerDb with a fresh table keyed by token; stored
 * rows are discarded, not copied.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration16to17 : Migration(16, 17) {

    private fun dropAndCreateBillingServerDbTable(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE `BillingServerDb`")

        // Because token is the key, a second row with the same token conflicts.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `BillingServerDb` " +
                    "(`productId` TEXT NOT NULL, `token` TEXT NOT NULL, `isSubscription` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`token`))"
        )
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        dropAndCreateBillingServerDbTable(db)
    }
}
