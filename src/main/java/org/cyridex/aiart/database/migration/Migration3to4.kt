/*
 * Creates the schema-4 avatar tables, with AvatarPackDb as the parent and two child tables tied to
 * it through packId. The parent is created first so that both child foreign keys name a table that
 * already exists.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3to4 : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `AvatarPackDb` (
            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
            `packRequestId` TEXT, 
            `timestamp` INTEGER NOT NULL,
            `packName` TEXT, 
            `className` TEXT, 
            `status` TEXT NOT NULL
            )
            """.trimIndent()
        )

        // With foreign keys enforced, deleting an AvatarPackDb row cascades to its raw-image rows;
        // packId is NOT NULL, so every raw image belongs to a pack.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `AvatarRawImageDb` (
            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
            `packId` INTEGER NOT NULL, 
            `path` TEXT NOT NULL, 
            `isUploaded` INTEGER NOT NULL, 
            FOREIGN KEY(`packId`) REFERENCES `AvatarPackDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
            )
            """.trimIndent()
        )

        // category is the only nullable column here; every other column must be given on insert.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `CompleteImageDb` (
            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
            `packId` INTEGER NOT NULL, 
            `url` TEXT NOT NULL, 
            `path` TEXT NOT NULL, 
            `category` TEXT, 
            `isDownloaded` INTEGER NOT NULL, 
            FOREIGN KEY(`packId`) REFERENCES `AvatarPackDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
            )
            """.trimIndent()
        )
    }
}
