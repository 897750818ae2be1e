/*
 * Defines a second Room database for input prompts, with a full-text-search entity beside them,
 * plus three NSFW-related word tables. getDatabase opens a file first filled from a bundled asset
 * of the same name and discards it on a schema change instead of migrating. getDatabaseInBuildApp
 * opens the same file name without that asset or fallback. Both attach a callback that only logs
 * lifecycle events.
 */
package org.cyridex.aiart.database

import logging.Logger2
import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import org.cyridex.aiart.database.dao.InputPromptDao
import org.cyridex.aiart.database.dao.NsfwDao
import org.cyridex.aiart.database.dao.NsfwNegativeDao
import org.cyridex.aiart.database.dao.NsfwRiskyDao
import org.cyridex.aiart.database.model.InputPromptDb
import org.cyridex.aiart.database.model.InputPromptFtsDb
import org.cyridex.aiart.database.model.NsfwDb
import org.cyridex.aiart.database.model.NsfwNegativeDb
import org.cyridex.aiart.database.model.NsfwRiskyDb

@Database(
    entities = [
        InputPromptDb::class,
        InputPromptFtsDb::class,
        NsfwDb::class,
        NsfwRiskyDb::class,
        NsfwNegativeDb::class,
    ],
    version = AiArtPromptDatabase.DATABASE_VERSION,
)
abstract class AiArtPromptDatabase : RoomDatabase() {

    companion object {
        // This is database version
        // If the database schema is changed, the version number needs to be changed
        const val DATABASE_VERSION = 20
        /**
         * The version is part of the name, so version 20 gives "InputPromptDatabase_20"; raising
         * the version makes both the on-disk file and the asset looked up by createFromAsset use
         * the new name, and no code here removes the older file.
         */
        private const val DATABASE_NAME = "InputPromptDatabase_$DATABASE_VERSION"
        /**
         * createFromAsset copies the asset only when the file does not yet exist, so later opens
         * use the copy already on the device.
         */
        fun getDatabase(application: Application): AiArtPromptDatabase {
            return Room.databaseBuilder(
                application,
                AiArtPromptDatabase::class.java,
                DATABASE_NAME,
            )
                .addCallback(LogCallback())
                // Prepopulated from the bundled asset; recreated instead of migrated
                .createFromAsset(DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build()
        }

        /**
         * With no asset and no destructive fallback, a missing file is created with empty tables,
         * which triggers onCreate, and a version mismatch has no migration path to follow.
         */
        fun getDatabaseInBuildApp(application: Application): AiArtPromptDatabase {
            return Room.databaseBuilder(
                application,
                AiArtPromptDatabase::class.java,
                DATABASE_NAME,
            ).addCallback(LogCallback())
                .build()
        }
    }

    /**
     * Accessors are implemented by Room's generated subclass and work on whichever file the chosen
     * builder opened.
     */
    abstract fun promptDao(): InputPromptDao

    abstract fun nsfwDao(): NsfwDao

    abstract fun nsfwRiskyDao(): NsfwRiskyDao

    abstract fun nsfwNegativeDao(): NsfwNegativeDao

    class LogCallback : Callback() {

        override fun onCreate(db: SupportSQLiteDatabase) {
            Logger2.log("onCreate")
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            Logger2.log("onOpen")
        }

        /**
         * Unlike the main database's callback, this one only logs and does not remove any extra
         * table.
         */
        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
            Logger2.log("onDestructiveMigration")
        }
    }
}
