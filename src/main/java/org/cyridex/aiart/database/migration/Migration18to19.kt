/*
 * Upgrades schema 18 to 19 by adding three empty video tables: VideoStyleExampleDb, keyed by
 * serverId with titles in twelve languages; VideoDb, for individual video records; and RawVideoDb,
 * for files tied to a VideoDb row.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration18to19 : Migration(18, 19) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `VideoStyleExampleDb` (
`serverId` TEXT PRIMARY KEY NOT NULL, 
`previewPath` TEXT NOT NULL,
`videoPreviewPath` TEXT NOT NULL,
`videoThumbnailPath` TEXT DEFAULT NULL,
`path` TEXT NOT NULL,
`version` INTEGER NOT NULL,

`title_en` TEXT NOT NULL,
`title_de` TEXT NOT NULL,
`title_es` TEXT NOT NULL,
`title_pt` TEXT NOT NULL,
`title_fr` TEXT NOT NULL,
`title_ja` TEXT NOT NULL,
`title_it` TEXT NOT NULL,
`title_ko` TEXT NOT NULL,
`title_nl` TEXT NOT NULL,
`title_ru` TEXT NOT NULL,
`title_sv` TEXT NOT NULL,
`title_zh` TEXT NOT NULL
)"""
        )

        // The flags isDownloaded, viewed and isFast are stored as INTEGER 0 or 1 and start at 0,
        // while text columns without NOT NULL may hold NULL.
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `VideoDb` (
`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
`videoRequestId` TEXT,
`timestamp` INTEGER NOT NULL,
`videoName` TEXT,
`remotePath` TEXT,
`localPath` TEXT,
`videoThumbnailPath` TEXT,
`isDownloaded` INTEGER NOT NULL DEFAULT 0,
`styleId` TEXT NOT NULL,
`prompt` TEXT DEFAULT NULL,
`status` TEXT NOT NULL,
`viewed` INTEGER NOT NULL DEFAULT 0,
`isFast` INTEGER NOT NULL DEFAULT 0
)"""
        )

        // Each raw row points at a VideoDb id; with foreign keys enforced, deleting a video
        // deletes its raw rows too.
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `RawVideoDb` (
`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
`videoId` INTEGER NOT NULL,
`path` TEXT NOT NULL,
`isUploaded` INTEGER NOT NULL DEFAULT 0,
FOREIGN KEY(`videoId`) REFERENCES `VideoDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
)"""
        )
    }
}
