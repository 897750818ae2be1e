/*
 * Creates the two dynamic prompt tables for the 2-to-3 step: categories keyed by categoryId with
 * one title column per language, and prompts with an autoincrement id.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration2to3 : Migration(2, 3) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `DynamicPromptCategoryDb` (`categoryId` TEXT NOT NULL, `path` TEXT " +
                "NOT NULL, `version` INTEGER NOT NULL, `de` TEXT NOT NULL, `en` TEXT NOT NULL, `es` TEXT " +
                "NOT NULL, `fr` TEXT NOT NULL, `it` TEXT NOT NULL, `ja` TEXT NOT NULL, `ko` TEXT " +
                "NOT NULL, `nl` TEXT NOT NULL, `pt` TEXT NOT NULL, `ru` TEXT NOT NULL, `sv` TEXT " +
                "NOT NULL, `zh` TEXT NOT NULL, PRIMARY KEY(`categoryId`))",
        )
        // categoryId here is a plain text column with no foreign key to DynamicPromptCategoryDb.
        // Prompts can therefore point at an unknown category, and dropping the category table
        // leaves this table untouched.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `DynamicPromptDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT " +
                "NULL, `categoryId` TEXT NOT NULL, `style` TEXT NOT NULL, `prompt` TEXT NOT NULL, " +
                "`previewPath` TEXT NOT NULL, `chanceOfGoodResult` INTEGER NOT NULL, `favourite` " +
                "INTEGER NOT NULL, `sortIndex` INTEGER NOT NULL, `path` TEXT NOT NULL, `version` " +
                "INTEGER NOT NULL)",
        )
    }
}
