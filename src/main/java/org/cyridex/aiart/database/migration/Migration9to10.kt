/*
 * Moves the schema from 9 to 10 in two steps. It creates three avatar-example tables, then drops
 * DynamicStyleDb and recreates it with a new layout. The example tables form a chain from category
 * to example to image. Each link is a foreign key with ON DELETE CASCADE, so deleting a category
 * removes its examples and their images when foreign keys are enforced. The two steps touch
 * different tables, so their order does not affect the result.
 */
package org.cyridex.aiart.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9to10 : Migration(9, 10) {

    /**
     * Tables are created parent first, because each child's foreign key names the table made just
     * before it. The image table's packId points at AvatarExampleDb.id, not at AvatarPackDb. Every
     * language column (en, de, es, pt, fr, ja, it, ko, nl, ru, sv, zh) is NOT NULL, so an insert
     * needs all twelve values.
     */
    private fun crateAvatarExamplesTables(db: SupportSQLiteDatabase) {
        // AvatarExampleCategoryDb table
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `AvatarExampleCategoryDb` (
            `id` TEXT NOT NULL, 
            `path` TEXT NOT NULL, 
            `version` INTEGER NOT NULL, 
            `en` TEXT NOT NULL, 
            `de` TEXT NOT NULL, 
            `es` TEXT NOT NULL, 
            `pt` TEXT NOT NULL, 
            `fr` TEXT NOT NULL, 
            `ja` TEXT NOT NULL, 
            `it` TEXT NOT NULL, 
            `ko` TEXT NOT NULL, 
            `nl` TEXT NOT NULL, 
            `ru` TEXT NOT NULL, 
            `sv` TEXT NOT NULL, 
            `zh` TEXT NOT NULL, PRIMARY KEY(`id`)
            )
            """.trimIndent()
        )

        // AvatarExampleDb table

        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `AvatarExampleDb` (
            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
            `categoryId` TEXT NOT NULL, 
            `path` TEXT NOT NULL, 
            `version` INTEGER NOT NULL, 
            `previewPath` TEXT NOT NULL, 
            `className` TEXT NOT NULL, 
            `style` TEXT NOT NULL, 
            `en` TEXT NOT NULL, 
            `de` TEXT NOT NULL, 
            `es` TEXT NOT NULL, 
            `pt` TEXT NOT NULL, 
            `fr` TEXT NOT NULL, 
            `ja` TEXT NOT NULL, 
            `it` TEXT NOT NULL, 
            `ko` TEXT NOT NULL, 
            `nl` TEXT NOT NULL, 
            `ru` TEXT NOT NULL, 
            `sv` TEXT NOT NULL, 
            `zh` TEXT NOT NULL, 
            FOREIGN KEY(`categoryId`) REFERENCES `AvatarExampleCategoryDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
            )  
            """.trimIndent()
        )

        // AvatarExampleImageDb table

        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `AvatarExampleImageDb` (
            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
            `packId` INTEGER NOT NULL, 
            `url` TEXT NOT NULL, 
            `path` TEXT NOT NULL, 
            FOREIGN KEY(`packId`) REFERENCES `AvatarExampleDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
            )    
            """.trimIndent()
        )
    }

    /**
     * The old DynamicStyleDb is dropped together with its rows rather than converted. This DROP
     * has no IF EXISTS, so the table must exist at version 9 or the statement throws.
     */
    private fun dropDynamicStylesTableWithOldStructure(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE `DynamicStyleDb`")

        // serverIdName is the text primary key, so two styles with the same name cannot both be
        // stored.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `DynamicStyleDb` (`serverIdName` TEXT NOT NULL, `path` TEXT NOT NULL, `version` INTEGER NOT NULL, `previewPath` TEXT NOT NULL, `en` TEXT NOT NULL, `de` TEXT NOT NULL, `es` TEXT NOT NULL, `pt` TEXT NOT NULL, `fr` TEXT NOT NULL, `ja` TEXT NOT NULL, `it` TEXT NOT NULL, `ko` TEXT NOT NULL, `nl` TEXT NOT NULL, `ru` TEXT NOT NULL, `sv` TEXT NOT NULL, `zh` TEXT NOT NULL, PRIMARY KEY(`serverIdName`))
            """.trimIndent()
        )
    }

    /**
     * Room checks the resulting tables against the version-10 entities after this returns, so the
     * columns created above must match them exactly.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        crateAvatarExamplesTables(db)
        dropDynamicStylesTableWithOldStructure(db)
    }

}
