/*
 * Defines the app's main Room database, which holds user, billing, style, prompt, avatar, feed,
 * selfie, message, logo and video tables, each backed by an entity class listed in the annotation.
 * getDatabase opens the on-disk file by name, attaches a logging callback and registers one
 * single-step migration for every version from 1 up to DATABASE_VERSION. Room uses those
 * migrations to carry an older file forward before the DAO accessors hand out their generated
 * implementations. LogCallback reacts to Room lifecycle events and, on a destructive migration,
 * also removes a table that has no entity here.
 */
package org.cyridex.aiart.database

import logging.Logger2
import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import org.cyridex.aiart.database.dao.AuthDao
import org.cyridex.aiart.database.dao.AvatarExampleDao
import org.cyridex.aiart.database.dao.AvatarPackDao
import org.cyridex.aiart.database.dao.AvatarSmallPackStyleDao
import org.cyridex.aiart.database.dao.AvatarStyleDao
import org.cyridex.aiart.database.dao.BillingServerDao
import org.cyridex.aiart.database.dao.DynamicPromptsDao
import org.cyridex.aiart.database.dao.DynamicStylesDao
import org.cyridex.aiart.database.dao.FeedInspireDao
import org.cyridex.aiart.database.dao.FeedInspireRemoteKeyDao
import org.cyridex.aiart.database.dao.HtmlBannersDao
import org.cyridex.aiart.database.dao.LogoDao
import org.cyridex.aiart.database.dao.MessageDao
import org.cyridex.aiart.database.dao.MessageFavoritesDao
import org.cyridex.aiart.database.dao.NotificationAlarmTaskDao
import org.cyridex.aiart.database.dao.SelfiesDao
import org.cyridex.aiart.database.dao.TagPackNegativeDao
import org.cyridex.aiart.database.dao.TagPackPositiveDao
import org.cyridex.aiart.database.dao.VideoDao
import org.cyridex.aiart.database.model.CurrentUserDataDb
import org.cyridex.aiart.database.model.DynamicPromptDb
import org.cyridex.aiart.database.model.HtmlBannerDb
import org.cyridex.aiart.database.model.MessageItemDb
import org.cyridex.aiart.database.model.MessageItemFavoriteDb
import org.cyridex.aiart.database.model.NotificationAlarmTaskDb
import org.cyridex.aiart.database.model.TagPackNegativeDb
import org.cyridex.aiart.database.model.TagPackPositiveDb
import org.cyridex.aiart.database.model.avatars.AvatarPackDb
import org.cyridex.aiart.database.model.avatars.CompleteImageDb
import org.cyridex.aiart.database.model.avatars.RawImageDb
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleCategoryDb
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleDb
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleImageDb
import org.cyridex.aiart.database.model.avatars.styles.AvatarSmallPackStyleDb
import org.cyridex.aiart.database.model.avatars.styles.AvatarStyleDb
import org.cyridex.aiart.database.model.billing_server.BillingServerDb
import org.cyridex.aiart.database.model.dynamic_style.DynamicStyleAspectRatioDb
import org.cyridex.aiart.database.model.dynamic_style.DynamicStyleDb
import org.cyridex.aiart.database.model.dynamic_style.DynamicStyleInfoDb
import org.cyridex.aiart.database.model.dynamic_style.DynamicStylePromptsDb
import org.cyridex.aiart.database.model.feed_inspire.FeedInspireDb
import org.cyridex.aiart.database.model.feed_inspire.FeedInspireRemoteKeyDb
import org.cyridex.aiart.database.model.logo.LogoItemDb
import org.cyridex.aiart.database.model.selfie.SelfieCategoryDb
import org.cyridex.aiart.database.model.selfie.SelfieDb
import org.cyridex.aiart.database.model.videos.RawVideoDb
import org.cyridex.aiart.database.model.videos.VideoDb
import org.cyridex.aiart.database.migration.Migration10to11
import org.cyridex.aiart.database.migration.Migration11to12
import org.cyridex.aiart.database.migration.Migration12to13
import org.cyridex.aiart.database.migration.Migration13to14
import org.cyridex.aiart.database.migration.Migration14to15
import org.cyridex.aiart.database.migration.Migration15to16
import org.cyridex.aiart.database.migration.Migration16to17
import org.cyridex.aiart.database.migration.Migration17to18
import org.cyridex.aiart.database.migration.Migration18to19
import org.cyridex.aiart.database.migration.Migration19to20
import org.cyridex.aiart.database.migration.Migration1to2
import org.cyridex.aiart.database.migration.Migration20to21
import org.cyridex.aiart.database.migration.Migration21to22
import org.cyridex.aiart.database.migration.Migration22to23
import org.cyridex.aiart.database.migration.Migration23to24
import org.cyridex.aiart.database.migration.Migration24to25
import org.cyridex.aiart.database.migration.Migration25to26
import org.cyridex.aiart.database.migration.Migration26to27
import org.cyridex.aiart.database.migration.Migration27to28
import org.cyridex.aiart.database.migration.Migration28to29
import org.cyridex.aiart.database.migration.Migration29to30
import org.cyridex.aiart.database.migration.Migration2to3
import org.cyridex.aiart.database.migration.Migration30to31
import org.cyridex.aiart.database.migration.Migration31to32
import org.cyridex.aiart.database.migration.Migration32to33
import org.cyridex.aiart.database.migration.Migration33to34
import org.cyridex.aiart.database.migration.Migration34to35
import org.cyridex.aiart.database.migration.Migration35to36
import org.cyridex.aiart.database.migration.Migration36to37
import org.cyridex.aiart.database.migration.Migration37to38
import org.cyridex.aiart.database.migration.Migration38to39
import org.cyridex.aiart.database.migration.Migration39to40
import org.cyridex.aiart.database.migration.Migration3to4
import org.cyridex.aiart.database.migration.Migration40to41
import org.cyridex.aiart.database.migration.Migration41to42
import org.cyridex.aiart.database.migration.Migration42to43
import org.cyridex.aiart.database.migration.Migration4to5
import org.cyridex.aiart.database.migration.Migration5to6
import org.cyridex.aiart.database.migration.Migration6to7
import org.cyridex.aiart.database.migration.Migration7to8
import org.cyridex.aiart.database.migration.Migration8to9
import org.cyridex.aiart.database.migration.Migration9to10

/**
 * Room builds and validates one table per listed entity, so adding, removing or changing an entity
 * changes the schema and needs a higher version plus a matching migration.
 */
@Database(
    entities = [
        CurrentUserDataDb::class,
        HtmlBannerDb::class,
        BillingServerDb::class,
        DynamicStyleDb::class,
        DynamicStyleInfoDb::class,
        DynamicStylePromptsDb::class,
        DynamicStyleAspectRatioDb::class,
        TagPackPositiveDb::class,
        TagPackNegativeDb::class,
        DynamicPromptDb::class,
        NotificationAlarmTaskDb::class,
        AvatarPackDb::class,
        RawImageDb::class,
        CompleteImageDb::class,
        AvatarStyleDb::class,
        AvatarSmallPackStyleDb::class,
        AvatarExampleCategoryDb::class,
        AvatarExampleDb::class,
        AvatarExampleImageDb::class,
        FeedInspireDb::class,
        FeedInspireRemoteKeyDb::class,
        SelfieCategoryDb::class,
        SelfieDb::class,
        MessageItemDb::class,
        MessageItemFavoriteDb::class,
        LogoItemDb::class,
        VideoDb::class,
        RawVideoDb::class,
    ],
    version = AiArtDatabase.DATABASE_VERSION,
)
/**
 * Room generates the concrete subclass at build time, including the bodies of the abstract DAO
 * accessors below.
 */
abstract class AiArtDatabase : RoomDatabase() {

    companion object {
        /**
         * The migration chain in getDatabase ends at 43, so raising this value without adding a
         * migration from 43 leaves Room no upgrade path; with no destructive fallback configured,
         * opening an older file then fails instead of wiping data.
         */
        const val DATABASE_VERSION = 43
        /**
         * This is the file name on the device; changing it makes Room open a different, empty file
         * rather than the existing data.
         */
        const val DATABASE_NAME = "AiArtDatabase"
        /**
         * Each call builds a new database object and nothing here caches it, so the caller is
         * responsible for keeping one shared instance per process.
         */
        fun getDatabase(application: Application): AiArtDatabase {
            return Room.databaseBuilder(
                application,
                AiArtDatabase::class.java,
                DATABASE_NAME,
            ).addCallback(LogCallback())
                .addMigrations(
                    Migration1to2(),
                    Migration2to3(),
                    Migration3to4(),
                    Migration4to5(),
                    Migration5to6(),
                    Migration6to7(),
                    Migration7to8(),
                    Migration8to9(),
                    Migration9to10(),
                    Migration10to11(),
                    Migration11to12(),
                    Migration12to13(),
                    Migration13to14(),
                    Migration14to15(),
                    Migration15to16(),
                    Migration16to17(),
                    Migration17to18(),
                    Migration18to19(),
                    Migration19to20(),
                    Migration20to21(),
                    Migration21to22(),
                    Migration22to23(),
                    Migration23to24(),
                    Migration24to25(),
                    Migration25to26(),
                    Migration26to27(),
                    Migration27to28(),
                    Migration28to29(),
                    Migration29to30(),
                    Migration30to31(),
                    Migration31to32(),
                    Migration32to33(),
                    Migration33to34(),
                    Migration34to35(),
                    Migration35to36(),
                    Migration36to37(),
                    Migration37to38(),
                    Migration38to39(),
                    Migration39to40(),
                    Migration40to41(),
                    Migration41to42(),
                    Migration42to43(),
                )
                .build()
        }
    }

    /**
     * Each accessor returns a DAO whose generated code runs against this database instance's
     * tables.
     */
    abstract fun messageDao(): MessageDao

    abstract fun messageFavoritesDao(): MessageFavoritesDao

    abstract fun tagPackPositiveDao(): TagPackPositiveDao

    abstract fun tagPackNegativeDao(): TagPackNegativeDao

    abstract fun dynamicPromptsDao(): DynamicPromptsDao

    abstract fun logoDao(): LogoDao

    abstract fun dynamicStylesDao(): DynamicStylesDao

    abstract fun avatarPackDao(): AvatarPackDao

    abstract fun avatarStyleDao(): AvatarStyleDao

    abstract fun avatarExampleDao(): AvatarExampleDao

    abstract fun authDao(): AuthDao

    abstract fun billingServerDao(): BillingServerDao

    abstract fun notificationAlarmTaskDao(): NotificationAlarmTaskDao

    abstract fun feedInspireDao(): FeedInspireDao

    abstract fun feedInspireRemoteKeyDao(): FeedInspireRemoteKeyDao

    abstract fun selfiesDao(): SelfiesDao

    abstract fun avatarSmallPackStyleDao(): AvatarSmallPackStyleDao

    abstract fun htmlBannersDao(): HtmlBannersDao

    abstract fun videoDao(): VideoDao

    /**
     * Registered in getDatabase, so it only affects instances built there; its methods run inside
     * Room's open sequence on the database connection.
     */
    class LogCallback : Callback() {

        /**
         * Room calls this only when it creates the tables for a new file, not on later opens.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            Logger2.log("onCreate")
        }

        /**
         * Runs every time a connection is opened, after any creation or migration has finished.
         */
        override fun onOpen(db: SupportSQLiteDatabase) {
            Logger2.log("onOpen")
        }

        /**
         * Room calls this after it has dropped and recreated the entity tables because no
         * migration path applied.
         */
        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
            Logger2.log("onDestructiveMigration")

            // Suggestions is not an entity of this database, so Room's own drop step would leave
            // it in place; IF EXISTS makes the statement a no-op when the table is already gone.
            db.execSQL("DROP TABLE IF EXISTS Suggestions")
        }
    }
}
