/*
 * Empties HtmlBannerDb again and removes VideoStyleExampleDb for schema 38.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration37to38 : Migration(37, 38) {

    override fun migrate(db: SupportSQLiteDatabase) {
        deleteHtmlBannerData(db)
        dropVideoStyleExampleDb(db)
    }

    private fun deleteHtmlBannerData(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `HtmlBannerDb`")
    }

    private fun dropVideoStyleExampleDb(db: SupportSQLiteDatabase) {
        // Without IF EXISTS, this fails if the table is missing. Migration31to32 creates it, and
        // no migration from 32 to 37 drops it.
        db.execSQL("DROP TABLE `VideoStyleExampleDb`")
    }
}
