/*
 * Moves the schema from 29 to 30. It creates MessageItemDb and adds nullable md5 and path checksum
 * columns to the style, selfie, video style example and dynamic prompt tables. It also creates one
 * checksum info file table per group, keyed by a text id with md5 and path. Each group has its own
 * helper: several statements go together to execSQLs and the rest run one at a time through
 * db.execSQL. The avatar example tables are emptied last.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/*
Здесь я удаляю таблицу `DynamicPromptCategoryDb` и чищу таблицу `DynamicPromptDb`.
 */
internal class Migration29to30 : Migration(29, 30) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // The checksum helpers alter tables made by earlier migrations, so those tables must exist
        // here; an ALTER on a missing table throws and fails the whole migration.
        createMessageItemTable(db)
        createStyleChecksumsTables(db)
        createSelfieChecksumsTables(db)
        createVideoStyleExampleChecksumsTables(db)
        createPromptChecksumsTables(db)

        clearAvatarExamples(db)
    }

    /**
     * messageId is AUTOINCREMENT, so SQLite never reuses an id, even after rows are deleted.
     */
    private fun createMessageItemTable(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
CREATE TABLE IF NOT EXISTS `MessageItemDb` (
`messageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
`messageType` TEXT NOT NULL, 
`date` INTEGER NOT NULL, 
`dateUpdate` INTEGER NOT NULL, 
`dataContent` TEXT NOT NULL, 
`isRead` INTEGER NOT NULL
)
            """.trimIndent(),
        )
    }

    private fun createStyleChecksumsTables(db: SupportSQLiteDatabase) {
        // The new columns are nullable with no default, so existing styles keep their rows and
        // read NULL in each checksum field.
        execSQLs(
            db,
            "ALTER TABLE `DynamicStyleDb` ADD COLUMN `info_checksum_md5` TEXT",
            "ALTER TABLE `DynamicStyleDb` ADD COLUMN `info_checksum_path` TEXT",
            "ALTER TABLE `DynamicStyleDb` ADD COLUMN `preview_info_checksum_md5` TEXT",
            "ALTER TABLE `DynamicStyleDb` ADD COLUMN `preview_info_checksum_path` TEXT",
        )

        db.execSQL("ALTER TABLE `DynamicStyleInfoDb` ADD COLUMN `info_preview_checksum_md5` TEXT")
        db.execSQL("ALTER TABLE `DynamicStyleInfoDb` ADD COLUMN `info_preview_checksum_path` TEXT")

        db.execSQL(
            """
CREATE TABLE IF NOT EXISTS `DynamicStyleChecksumInfoFileDb` (
`id` TEXT PRIMARY KEY NOT NULL, 
`md5` TEXT NOT NULL,
`path` TEXT NOT NULL
)
            """.trimIndent(),
        )
    }

    /**
     * SelfieCategoryDb gets one checksum pair for its info file. SelfieDb gets pairs for its
     * original preview, transformed preview and info file, and existing rows read NULL in all of
     * them.
     */
    private fun createSelfieChecksumsTables(db: SupportSQLiteDatabase) {
        execSQLs(
            db,
            "ALTER TABLE `SelfieCategoryDb` ADD COLUMN `info_checksum_md5` TEXT",
            "ALTER TABLE `SelfieCategoryDb` ADD COLUMN `info_checksum_path` TEXT",
            "ALTER TABLE `SelfieDb` ADD COLUMN `original_preview_checksum_md5` TEXT",
            "ALTER TABLE `SelfieDb` ADD COLUMN `original_preview_checksum_path` TEXT",
        )

        execSQLs(
            db,
            "ALTER TABLE `SelfieDb` ADD COLUMN `transformed_preview_checksum_md5` TEXT",
            "ALTER TABLE `SelfieDb` ADD COLUMN `transformed_preview_checksum_path` TEXT",
            "ALTER TABLE `SelfieDb` ADD COLUMN `info_checksum_md5` TEXT",
            "ALTER TABLE `SelfieDb` ADD COLUMN `info_checksum_path` TEXT",
        )

        db.execSQL(
            """
CREATE TABLE IF NOT EXISTS `SelfieChecksumInfoFileDb` (
`id` TEXT PRIMARY KEY NOT NULL, 
`md5` TEXT NOT NULL,
`path` TEXT NOT NULL
)
            """.trimIndent(),
        )
    }

    private fun createVideoStyleExampleChecksumsTables(db: SupportSQLiteDatabase) {
        // Emptying the table before adding columns means no old row is left holding the default of
        // videoPreviewMainScreenPath or NULL in the new columns.
        execSQLs(
            db,
            "DELETE FROM `VideoStyleExampleDb`",
            "ALTER TABLE `VideoStyleExampleDb` ADD COLUMN `videoPreviewMainScreenPath` TEXT DEFAULT '' NOT NULL",
            "ALTER TABLE `VideoStyleExampleDb` ADD COLUMN `videoThumbnailMainScreenPath` TEXT",
            "ALTER TABLE `VideoStyleExampleDb` ADD COLUMN `info_checksum_md5` TEXT",
        )

        execSQLs(
            db,
            "ALTER TABLE `VideoStyleExampleDb` ADD COLUMN `info_checksum_path` TEXT",
            "ALTER TABLE `VideoStyleExampleDb` ADD COLUMN `preview_checksum_md5` TEXT",
            "ALTER TABLE `VideoStyleExampleDb` ADD COLUMN `preview_checksum_path` TEXT",
            "ALTER TABLE `VideoStyleExampleDb` ADD COLUMN `video_preview_checksum_md5` TEXT",
        )

        execSQLs(
            db,
            "ALTER TABLE `VideoStyleExampleDb` ADD COLUMN `video_preview_checksum_path` TEXT",
            "ALTER TABLE `VideoStyleExampleDb` ADD COLUMN `video_preview_main_screen_checksum_md5` TEXT",
            "ALTER TABLE `VideoStyleExampleDb` ADD COLUMN `video_preview_main_screen_checksum_path` TEXT",
            """
CREATE TABLE IF NOT EXISTS `VideoStyleExamplesChecksumInfoFileDb` (
`id` TEXT PRIMARY KEY NOT NULL, 
`md5` TEXT NOT NULL,
`path` TEXT NOT NULL
)
            """.trimIndent(),
        )
    }

    private fun createPromptChecksumsTables(db: SupportSQLiteDatabase) {
        // The category table is dropped without IF EXISTS, so this throws if
        // DynamicPromptCategoryDb is already gone. DynamicPromptDb has no foreign key to it, so
        // the drop hits no constraint.
        execSQLs(
            db,
            "DROP TABLE `DynamicPromptCategoryDb`",
            "DELETE FROM `DynamicPromptDb`",
            "ALTER TABLE `DynamicPromptDb` ADD COLUMN `info_checksum_md5` TEXT",
            "ALTER TABLE `DynamicPromptDb` ADD COLUMN `info_checksum_path` TEXT",
        )

        db.execSQL("ALTER TABLE `DynamicPromptDb` ADD COLUMN `preview_info_checksum_md5` TEXT")
        db.execSQL("ALTER TABLE `DynamicPromptDb` ADD COLUMN `preview_info_checksum_path` TEXT")

        db.execSQL(
            """
CREATE TABLE IF NOT EXISTS `DynamicPromptChecksumInfoFileDb` (
`id` TEXT PRIMARY KEY NOT NULL, 
`md5` TEXT NOT NULL,
`path` TEXT NOT NULL
)
            """.trimIndent(),
        )
    }

    private fun clearAvatarExamples(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `AvatarExampleCategoryDb`")
        db.execSQL("DELETE FROM `AvatarExampleDb`")
        db.execSQL("DELETE FROM `AvatarExampleImageDb`")
    }
}
