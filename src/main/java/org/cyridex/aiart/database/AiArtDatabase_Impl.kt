/*
 * Supplies the Room database behind AiArtDatabase: it builds the SQLite open helper, creates or
 * drops the schema, checks an opened file against the expected table layouts, and hands out one
 * DAO per type. Control enters through createOpenHelper, whose RoomOpenHelper delegate is called
 * by Room at creation, migration, validation and open time, in that order of need; onOpen switches
 * on foreign keys and starts invalidation tracking before user callbacks run. The table names used
 * by createAllTables, dropAllTables, createInvalidationTracker and clearAllTables must stay in
 * step, since each method spells them out separately. DAOs are built lazily from this instance and
 * cached for its lifetime.
 */
package org.cyridex.aiart.database

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper.Delegate
import androidx.room.RoomOpenHelper.ValidationResult
import org.cyridex.aiart.database.dao.AuthDao
import org.cyridex.aiart.database.dao.AuthDao_Impl
import org.cyridex.aiart.database.dao.AvatarExampleDao
import org.cyridex.aiart.database.dao.AvatarExampleDao_Impl
import org.cyridex.aiart.database.dao.AvatarPackDao
import org.cyridex.aiart.database.dao.AvatarPackDao_Impl
import org.cyridex.aiart.database.dao.AvatarSmallPackStyleDao
import org.cyridex.aiart.database.dao.AvatarSmallPackStyleDao_Impl
import org.cyridex.aiart.database.dao.AvatarStyleDao
import org.cyridex.aiart.database.dao.AvatarStyleDao_Impl
import org.cyridex.aiart.database.dao.BillingServerDao
import org.cyridex.aiart.database.dao.BillingServerDao_Impl
import org.cyridex.aiart.database.dao.DynamicPromptsDao
import org.cyridex.aiart.database.dao.DynamicPromptsDao_Impl
import org.cyridex.aiart.database.dao.DynamicStylesDao
import org.cyridex.aiart.database.dao.DynamicStylesDao_Impl
import org.cyridex.aiart.database.dao.FeedInspireDao
import org.cyridex.aiart.database.dao.FeedInspireDao_Impl
import org.cyridex.aiart.database.dao.FeedInspireRemoteKeyDao
import org.cyridex.aiart.database.dao.FeedInspireRemoteKeyDao_Impl
import org.cyridex.aiart.database.dao.HtmlBannersDao
import org.cyridex.aiart.database.dao.HtmlBannersDao_Impl
import org.cyridex.aiart.database.dao.LogoDao
import org.cyridex.aiart.database.dao.LogoDao_Impl
import org.cyridex.aiart.database.dao.MessageDao
import org.cyridex.aiart.database.dao.MessageDao_Impl
import org.cyridex.aiart.database.dao.MessageFavoritesDao
import org.cyridex.aiart.database.dao.MessageFavoritesDao_Impl
import org.cyridex.aiart.database.dao.NotificationAlarmTaskDao
import org.cyridex.aiart.database.dao.NotificationAlarmTaskDao_Impl
import org.cyridex.aiart.database.dao.SelfiesDao
import org.cyridex.aiart.database.dao.SelfiesDao_Impl
import org.cyridex.aiart.database.dao.TagPackNegativeDao
import org.cyridex.aiart.database.dao.TagPackNegativeDao_Impl
import org.cyridex.aiart.database.dao.TagPackPositiveDao
import org.cyridex.aiart.database.dao.TagPackPositiveDao_Impl
import org.cyridex.aiart.database.dao.VideoDao
import org.cyridex.aiart.database.dao.VideoDao_Impl
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Room's TableInfo.Column, built from its arguments in the order this file lists them: primary-key
 * position, name, type, default value, not-null flag, origin.
 */
private typealias ColumnInfo = TableInfo.Column

/**
 * Reorders its arguments into the order TableInfo.Column's constructor takes, so that the calls in
 * onValidateSchema read as position, name, type, default, notNull, origin; for example
 * ColumnInfo(1, "id", "INTEGER", null, true, 1) becomes TableInfo.Column("id", "INTEGER", true, 1,
 * null, 1). A primary-key position of 0 means the column is not part of the key, and 1 marks the
 * single key column in every table this file checks.
 */
private fun ColumnInfo(
  primaryKeyPosition: Int,
  name: String,
  type: String,
  defaultValue: String?,
  notNull: Boolean,
  createdFrom: Int,
): ColumnInfo = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

/**
 * The casts from mCallbacks' List<Any> elements to RoomDatabase.Callback are unchecked, which is
 * why UNCHECKED_CAST is suppressed; DEPRECATION covers the older RoomOpenHelper and SupportSQLite
 * APIs used throughout the class.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AiArtDatabase_Impl : AiArtDatabase() {
  // Each DAO field wraps its implementation in Kotlin's lazy, whose default mode is synchronized,
  // so two threads asking for the same DAO at once still get one shared instance, and a DAO that
  // is never requested is never constructed. Every implementation receives this database, which it
  // uses to reach the open helper and the invalidation tracker.
  private val _htmlBannersDao: Lazy<HtmlBannersDao> = lazy {
    HtmlBannersDao_Impl(this)
  }

  // The auth DAO is also listed in getRequiredTypeConverters, so Room checks its converters even
  // before the first call to authDao().
  private val _authDao: Lazy<AuthDao> = lazy {
    AuthDao_Impl(this)
  }

  // Like the other DAO fields, its instance lives as long as this database object, and closing the
  // database does not clear the cached value.
  private val _billingServerDao: Lazy<BillingServerDao> = lazy {
    BillingServerDao_Impl(this)
  }

  private val _dynamicStylesDao: Lazy<DynamicStylesDao> = lazy {
    DynamicStylesDao_Impl(this)
  }

  private val _tagPackPositiveDao: Lazy<TagPackPositiveDao> = lazy {
    TagPackPositiveDao_Impl(this)
  }

  private val _tagPackNegativeDao: Lazy<TagPackNegativeDao> = lazy {
    TagPackNegativeDao_Impl(this)
  }

  private val _dynamicPromptsDao: Lazy<DynamicPromptsDao> = lazy {
    DynamicPromptsDao_Impl(this)
  }

  private val _notificationAlarmTaskDao: Lazy<NotificationAlarmTaskDao> = lazy {
    NotificationAlarmTaskDao_Impl(this)
  }

  private val _avatarPackDao: Lazy<AvatarPackDao> = lazy {
    AvatarPackDao_Impl(this)
  }

  private val _avatarExampleDao: Lazy<AvatarExampleDao> = lazy {
    AvatarExampleDao_Impl(this)
  }

  private val _avatarStyleDao: Lazy<AvatarStyleDao> = lazy {
    AvatarStyleDao_Impl(this)
  }

  private val _avatarSmallPackStyleDao: Lazy<AvatarSmallPackStyleDao> = lazy {
    AvatarSmallPackStyleDao_Impl(this)
  }

  private val _feedInspireDao: Lazy<FeedInspireDao> = lazy {
    FeedInspireDao_Impl(this)
  }

  private val _feedInspireRemoteKeyDao: Lazy<FeedInspireRemoteKeyDao> = lazy {
    FeedInspireRemoteKeyDao_Impl(this)
  }

  private val _selfiesDao: Lazy<SelfiesDao> = lazy {
    SelfiesDao_Impl(this)
  }

  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao_Impl(this)
  }

  private val _messageFavoritesDao: Lazy<MessageFavoritesDao> = lazy {
    MessageFavoritesDao_Impl(this)
  }

  private val _logoDao: Lazy<LogoDao> = lazy {
    LogoDao_Impl(this)
  }

  // The video DAO works against VideoDb and RawVideoDb, which createAllTables and
  // createInvalidationTracker include with the other tables.
  private val _videoDao: Lazy<VideoDao> = lazy {
    VideoDao_Impl(this)
  }

  // Builds the SupportSQLiteOpenHelper that Room opens the file through: a RoomOpenHelper wraps
  // the delegate below, and the framework factory from the configuration turns it into the real
  // helper. Room calls this once while building the database, so the delegate methods run later,
  // on the first read or write.
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 43 passed to Delegate is the schema version that RoomOpenHelper compares with the file's
    // user_version to choose between onCreate, migrations or a plain open. The two hash strings
    // after the delegate are the identity hash written into room_master_table and a second hash
    // RoomOpenHelper also accepts; changing the schema without changing them makes Room report a
    // mismatch on open.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : Delegate(43) {
      // Runs only for a database with no tables, inside the transaction RoomOpenHelper opens for
      // creation. Each statement uses IF NOT EXISTS, so a rerun over a partly built file skips the
      // tables already there instead of failing.
      public override fun createAllTables(connection: SupportSQLiteDatabase): Unit {
        // AUTOINCREMENT makes SQLite keep the highest id ever issued in sqlite_sequence, so ids of
        // deleted users are not handed out again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CurrentUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `displayName` TEXT, `email` TEXT, `provider` TEXT, `avatarUri` TEXT)")
        // Both type and url are NOT NULL, so an insert lacking either fails at the SQLite level
        // rather than storing a half-filled banner.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HtmlBannerDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL)")
        // The key is token, not productId, so several rows may share one productId while no two
        // rows may share a token.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BillingServerDb` (`productId` TEXT NOT NULL, `token` TEXT NOT NULL, `isSubscription` INTEGER NOT NULL, PRIMARY KEY(`token`))")
        // serverIdName is the text key that the three DynamicStyle child tables point at;
        // optimizedInputImageWidth is the only nullable column here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DynamicStyleDb` (`serverIdName` TEXT NOT NULL, `folderId` TEXT NOT NULL, `isPrem` INTEGER NOT NULL, `previewPath` TEXT NOT NULL, `optimizedInputImageWidth` INTEGER, `title` TEXT NOT NULL, `generationType` TEXT NOT NULL, PRIMARY KEY(`serverIdName`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DynamicStyleInfoDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dynamicStyleId` TEXT NOT NULL, `previewPath` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT NOT NULL, FOREIGN KEY(`dynamicStyleId`) REFERENCES `DynamicStyleDb`(`serverIdName`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Same parent link and cascade rule as DynamicStyleInfoDb; prompts is held as a single
        // TEXT value per row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DynamicStylePromptsDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dynamicStyleId` TEXT NOT NULL, `prompts` TEXT NOT NULL, FOREIGN KEY(`dynamicStyleId`) REFERENCES `DynamicStyleDb`(`serverIdName`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Third child of DynamicStyleDb; deleting one style serverIdName cascades into this table,
        // DynamicStylePromptsDb and DynamicStyleInfoDb alike.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DynamicStyleAspectRatioDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dynamicStyleId` TEXT NOT NULL, `aspectRatio` TEXT NOT NULL, FOREIGN KEY(`dynamicStyleId`) REFERENCES `DynamicStyleDb`(`serverIdName`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Holds one id, one preview path and 24 text columns, a title and a prompt for each of the
        // twelve language suffixes, all NOT NULL, so an insert must supply every language.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TagPackPositiveDb` (`id` TEXT NOT NULL, `previewPath` TEXT NOT NULL, `title_en` TEXT NOT NULL, `title_de` TEXT NOT NULL, `title_es` TEXT NOT NULL, `title_pt` TEXT NOT NULL, `title_fr` TEXT NOT NULL, `title_ja` TEXT NOT NULL, `title_it` TEXT NOT NULL, `title_ko` TEXT NOT NULL, `title_hi` TEXT NOT NULL, `title_th` TEXT NOT NULL, `title_tr` TEXT NOT NULL, `title_ar` TEXT NOT NULL, `prompt_en` TEXT NOT NULL, `prompt_de` TEXT NOT NULL, `prompt_es` TEXT NOT NULL, `prompt_pt` TEXT NOT NULL, `prompt_fr` TEXT NOT NULL, `prompt_ja` TEXT NOT NULL, `prompt_it` TEXT NOT NULL, `prompt_ko` TEXT NOT NULL, `prompt_hi` TEXT NOT NULL, `prompt_th` TEXT NOT NULL, `prompt_tr` TEXT NOT NULL, `prompt_ar` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Column-for-column the same layout as TagPackPositiveDb, kept in its own table with its
        // own key space, so the same id may appear in both.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TagPackNegativeDb` (`id` TEXT NOT NULL, `previewPath` TEXT NOT NULL, `title_en` TEXT NOT NULL, `title_de` TEXT NOT NULL, `title_es` TEXT NOT NULL, `title_pt` TEXT NOT NULL, `title_fr` TEXT NOT NULL, `title_ja` TEXT NOT NULL, `title_it` TEXT NOT NULL, `title_ko` TEXT NOT NULL, `title_hi` TEXT NOT NULL, `title_th` TEXT NOT NULL, `title_tr` TEXT NOT NULL, `title_ar` TEXT NOT NULL, `prompt_en` TEXT NOT NULL, `prompt_de` TEXT NOT NULL, `prompt_es` TEXT NOT NULL, `prompt_pt` TEXT NOT NULL, `prompt_fr` TEXT NOT NULL, `prompt_ja` TEXT NOT NULL, `prompt_it` TEXT NOT NULL, `prompt_ko` TEXT NOT NULL, `prompt_hi` TEXT NOT NULL, `prompt_th` TEXT NOT NULL, `prompt_tr` TEXT NOT NULL, `prompt_ar` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // styleServerId is a plain column with no foreign key, so prompts are not removed when a
        // style row is deleted; prompt and chanceOfGoodResult may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DynamicPromptDb` (`id` TEXT NOT NULL, `styleServerId` TEXT NOT NULL, `previewPath` TEXT NOT NULL, `prompt` TEXT, `chanceOfGoodResult` INTEGER, PRIMARY KEY(`id`))")
        // notificationId is the key but has no AUTOINCREMENT, so the caller supplies it and a
        // second insert with the same id hits the primary-key constraint unless the DAO resolves
        // the conflict.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NotificationAlarmTaskDb` (`notificationId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `windowLength` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `notificationType` TEXT NOT NULL, `isSentToAnalytics` INTEGER NOT NULL, PRIMARY KEY(`notificationId`))")
        // Parent of AvatarRawImageDb and CompleteImageDb; its INTEGER id is assigned by SQLite and
        // becomes their packId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AvatarPackDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `packRequestId` TEXT, `packServerId` TEXT, `timestamp` INTEGER NOT NULL, `estimatedTime` INTEGER NOT NULL, `packName` TEXT, `className` TEXT, `skin` TEXT, `style` TEXT, `additionalStyles` TEXT, `status` TEXT NOT NULL, `viewed` INTEGER NOT NULL, `isFast` INTEGER NOT NULL, `previewPath` TEXT)")
        // packId must name an existing AvatarPackDb id while foreign keys are on, and deleting
        // that pack removes these rows with it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AvatarRawImageDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packId` INTEGER NOT NULL, `path` TEXT NOT NULL, `isUploaded` INTEGER NOT NULL, FOREIGN KEY(`packId`) REFERENCES `AvatarPackDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Same cascade from AvatarPackDb as AvatarRawImageDb; pathUpScaled is the only nullable
        // column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CompleteImageDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packId` INTEGER NOT NULL, `url` TEXT NOT NULL, `path` TEXT NOT NULL, `pathUpScaled` TEXT, `isUpScaledSelected` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, FOREIGN KEY(`packId`) REFERENCES `AvatarPackDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Text key id set by the caller; isPoseControlled and info may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AvatarStyleDb` (`id` TEXT NOT NULL, `styleId` TEXT NOT NULL, `isPoseControlled` INTEGER, `previewPath` TEXT NOT NULL, `title` TEXT NOT NULL, `info` TEXT, PRIMARY KEY(`id`))")
        // Its columns are close to AvatarStyleDb but it is a separate table with no link to it;
        // avatarsCount is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AvatarSmallPackStyleDb` (`id` TEXT NOT NULL, `isPoseControlled` INTEGER, `avatarsCount` INTEGER NOT NULL, `previewPath` TEXT NOT NULL, `styleId` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Parent of AvatarExampleDb; deleting a category starts the cascade described on
        // AvatarExampleImageDb.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AvatarExampleCategoryDb` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `isPortrait` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // categoryId must match an AvatarExampleCategoryDb id while foreign keys are on; styleId
        // is an unlinked text column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AvatarExampleDb` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `styleId` TEXT NOT NULL, `title` TEXT NOT NULL, `previewPath` TEXT NOT NULL, `isPortrait` INTEGER NOT NULL, `className` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`categoryId`) REFERENCES `AvatarExampleCategoryDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // packId references AvatarExampleDb.id, and the cascades chain: deleting category C
        // removes its examples, and each removed example takes its image rows, so one DELETE
        // clears two levels below it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AvatarExampleImageDb` (`path` TEXT NOT NULL, `packId` TEXT NOT NULL, PRIMARY KEY(`path`), FOREIGN KEY(`packId`) REFERENCES `AvatarExampleDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // number is an AUTOINCREMENT key, so rows receive rising numbers in insertion order and a
        // cleared table does not restart from 1 while sqlite_sequence keeps its entry.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FeedInspireDb` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `previewPath` TEXT NOT NULL, `prompt` TEXT NOT NULL, `originalPrompt` TEXT NOT NULL, `negativePrompt` TEXT, `originalNegativePrompt` TEXT, `serverStyleName` TEXT NOT NULL)")
        // id is a caller-supplied INTEGER key and nextPage may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FeedInspireRemoteKeyDb` (`id` INTEGER NOT NULL, `nextPage` INTEGER, PRIMARY KEY(`id`))")
        // Parent of SelfieDb, keyed by caller-supplied text id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SelfieCategoryDb` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Twenty columns, most nullable; categoryId must exist in SelfieCategoryDb while foreign
        // keys are on, and deleting a category removes its selfies.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SelfieDb` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `styleId` TEXT, `originalPreviewPath` TEXT NOT NULL, `transformedPreviewPath` TEXT NOT NULL, `promptMan` TEXT, `promptWoman` TEXT, `negativePromptMan` TEXT, `negativePromptWoman` TEXT, `strength` REAL, `isPairSelfie` INTEGER, `isFaceSwap` INTEGER, `condScale` REAL, `refinerStrength` REAL, `selfieFidelity` REAL, `inputImageSize` INTEGER, `adapterScale` REAL, `type` TEXT, `premium` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`categoryId`) REFERENCES `SelfieCategoryDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // messageId is an AUTOINCREMENT key; dataContent holds the message body as TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MessageItemDb` (`messageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageType` TEXT NOT NULL, `date` INTEGER NOT NULL, `dateUpdate` INTEGER NOT NULL, `dataContent` TEXT NOT NULL, `isRead` INTEGER NOT NULL)")
        // parentMessageId is a plain INTEGER with no foreign key, so deleting a MessageItemDb row
        // leaves its favorites in place unless other code removes them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MessageItemFavoriteDb` (`favoriteId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentMessageId` INTEGER NOT NULL, `parentMessageResultPosition` INTEGER NOT NULL, `contentRequest` TEXT NOT NULL, `contentResult` TEXT NOT NULL, `isMarkForRemove` INTEGER NOT NULL)")
        // Same layout as MessageItemDb apart from the key name and the missing isRead column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LogoItemDb` (`logoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logoType` TEXT NOT NULL, `date` INTEGER NOT NULL, `dateUpdate` INTEGER NOT NULL, `dataContent` TEXT NOT NULL)")
        // The video tables as Migration18to19 and Migration20to21 leave them on upgraded databases.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `VideoDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoRequestId` TEXT, `timestamp` INTEGER NOT NULL, `videoName` TEXT, `remotePath` TEXT, `localPath` TEXT, `videoThumbnailPath` TEXT, `isDownloaded` INTEGER NOT NULL DEFAULT 0, `styleId` TEXT NOT NULL, `prompt` TEXT DEFAULT NULL, `status` TEXT NOT NULL, `viewed` INTEGER NOT NULL DEFAULT 0, `isFast` INTEGER NOT NULL DEFAULT 0, `skin` TEXT, `className` TEXT)")
        // videoId references VideoDb.id with ON DELETE CASCADE, so deleting a video removes its
        // raw rows while foreign keys are on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RawVideoDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `path` TEXT NOT NULL, `isUploaded` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`videoId`) REFERENCES `VideoDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Room's bookkeeping table; it is created here with the schema and never dropped by
        // dropAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row holding the identity hash, which RoomOpenHelper
        // reads on each later open to confirm the file matches this code.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1df5d11b4f64cd4fd8fbae5b07f37111')")
      }

      // RoomOpenHelper calls this when it recreates the schema instead of migrating, then runs
      // createAllTables; every table that createAllTables makes is listed here with IF EXISTS, so
      // a table missing from an older file does not stop the drop.
      public override fun dropAllTables(connection: SupportSQLiteDatabase): Unit {
        connection.execSQL("DROP TABLE IF EXISTS `CurrentUser`")
        connection.execSQL("DROP TABLE IF EXISTS `HtmlBannerDb`")
        connection.execSQL("DROP TABLE IF EXISTS `BillingServerDb`")
        connection.execSQL("DROP TABLE IF EXISTS `DynamicStyleDb`")
        connection.execSQL("DROP TABLE IF EXISTS `DynamicStyleInfoDb`")
        connection.execSQL("DROP TABLE IF EXISTS `DynamicStylePromptsDb`")
        connection.execSQL("DROP TABLE IF EXISTS `DynamicStyleAspectRatioDb`")
        connection.execSQL("DROP TABLE IF EXISTS `TagPackPositiveDb`")
        connection.execSQL("DROP TABLE IF EXISTS `TagPackNegativeDb`")
        connection.execSQL("DROP TABLE IF EXISTS `DynamicPromptDb`")
        connection.execSQL("DROP TABLE IF EXISTS `NotificationAlarmTaskDb`")
        connection.execSQL("DROP TABLE IF EXISTS `AvatarPackDb`")
        connection.execSQL("DROP TABLE IF EXISTS `AvatarRawImageDb`")
        connection.execSQL("DROP TABLE IF EXISTS `CompleteImageDb`")
        connection.execSQL("DROP TABLE IF EXISTS `AvatarStyleDb`")
        connection.execSQL("DROP TABLE IF EXISTS `AvatarSmallPackStyleDb`")
        connection.execSQL("DROP TABLE IF EXISTS `AvatarExampleCategoryDb`")
        connection.execSQL("DROP TABLE IF EXISTS `AvatarExampleDb`")
        connection.execSQL("DROP TABLE IF EXISTS `AvatarExampleImageDb`")
        connection.execSQL("DROP TABLE IF EXISTS `FeedInspireDb`")
        connection.execSQL("DROP TABLE IF EXISTS `FeedInspireRemoteKeyDb`")
        connection.execSQL("DROP TABLE IF EXISTS `SelfieCategoryDb`")
        connection.execSQL("DROP TABLE IF EXISTS `SelfieDb`")
        connection.execSQL("DROP TABLE IF EXISTS `MessageItemDb`")
        connection.execSQL("DROP TABLE IF EXISTS `MessageItemFavoriteDb`")
        connection.execSQL("DROP TABLE IF EXISTS `LogoItemDb`")
        connection.execSQL("DROP TABLE IF EXISTS `VideoDb`")
        connection.execSQL("DROP TABLE IF EXISTS `RawVideoDb`")
        // mCallbacks is nullable; callbacks registered on the builder are told of the destructive
        // migration after the tables are gone, with the same connection.
        val _callbacks: List<Any>? = this@AiArtDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: Any in _callbacks) {
            (_callback as RoomDatabase.Callback).onDestructiveMigration(connection)
          }
        }
      }

      // Runs after createAllTables on a brand-new file and only forwards to the registered
      // callbacks; the tables already exist when they are called.
      public override fun onCreate(connection: SupportSQLiteDatabase): Unit {
        val _callbacks: List<Any>? = this@AiArtDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: Any in _callbacks) {
            (_callback as RoomDatabase.Callback).onCreate(connection)
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      public override fun onOpen(connection: SupportSQLiteDatabase): Unit {
        // Stores the connection on the database before anything else, so code the callbacks
        // trigger already finds it set.
        this@AiArtDatabase_Impl.mDatabase = connection
        // SQLite leaves foreign keys off for each new connection, so without this line none of the
        // ON DELETE CASCADE clauses above would act and child rows would be left behind.
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Sets up the invalidation tracker on this connection so table changes reach observers; it
        // must run before callbacks so writes they make are tracked.
        this@AiArtDatabase_Impl.internalInitInvalidationTracker(connection)
        // User callbacks run last, seeing a connection with foreign keys on and tracking started.
        val _callbacks: List<Any>? = this@AiArtDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: Any in _callbacks) {
            (_callback as RoomDatabase.Callback).onOpen(connection)
          }
        }
      }

      // Before migrations run, drops any FTS sync triggers in the file through Room's helper so
      // migrations do not trip over them.
      public override fun onPreMigrate(connection: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(connection)
      }

      // Left empty; the schema has no FTS tables or views that would need rebuilding after a
      // migration.
      public override fun onPostMigrate(connection: SupportSQLiteDatabase): Unit {
      }

      // RoomOpenHelper calls this to check the file against the layout this code expects; for each
      // table it checks, it builds the expected TableInfo, reads the real one with TableInfo.read
      // and compares them. It returns on the first mismatch, so tables after a failing one are not
      // examined, and RoomOpenHelper turns a false result into an exception carrying the message.
      public override fun onValidateSchema(connection: SupportSQLiteDatabase): ValidationResult {
        // The HashMap capacity equals the column count, 5 here, and keys are column names, so a
        // column missing from this map makes the comparison fail.
        val _columnsCurrentUser: MutableMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(5)
        // Position 1 with notNull true matches the INTEGER PRIMARY KEY id in the CREATE statement,
        // while the other four columns use position 0 and notNull false because they are nullable.
        _columnsCurrentUser.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        _columnsCurrentUser.put("displayName", ColumnInfo(0, "displayName", "TEXT", null, false, 1))
        _columnsCurrentUser.put("email", ColumnInfo(0, "email", "TEXT", null, false, 1))
        _columnsCurrentUser.put("provider", ColumnInfo(0, "provider", "TEXT", null, false, 1))
        _columnsCurrentUser.put("avatarUri", ColumnInfo(0, "avatarUri", "TEXT", null, false, 1))
        // An empty set states that this table must have no foreign keys; a file that had gained
        // one would fail the equals check.
        val _foreignKeysCurrentUser: MutableSet<ForeignKey> = HashSet(0)
        // Typed as Nothing because no index is expected; the set stays empty for every table this
        // method checks.
        val _indicesCurrentUser: MutableSet<Nothing> = HashSet(0)
        val _infoCurrentUser: TableInfo = TableInfo("CurrentUser", _columnsCurrentUser,
            _foreignKeysCurrentUser, _indicesCurrentUser)
        // TableInfo.read reads the table's columns, foreign keys and indices from the open file.
        val _existingCurrentUser: TableInfo = TableInfo.read(connection, "CurrentUser")
        // equals compares the expected and found descriptions; on a difference the method returns
        // at once.
        if (!_infoCurrentUser.equals(_existingCurrentUser)) {
          // The message names the table and the entity class, then prints the expected and found
          // TableInfo text, so a failing file shows both layouts side by side.
          return ValidationResult(false,
              """
              |CurrentUser(org.cyridex.aiart.database.model.CurrentUserDataDb).
              | Expected:
              |""".trimMargin() + _infoCurrentUser + """
              |
              | Found:
              |""".trimMargin() + _existingCurrentUser)
        }
        // The same pattern follows for each remaining table checked here; each block uses its own
        // local names, so the blocks can be reordered without clashes.
        val _columnsHtmlBannerDb: MutableMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(3)
        _columnsHtmlBannerDb.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        _columnsHtmlBannerDb.put("type", ColumnInfo(0, "type", "TEXT", null, true, 1))
        _columnsHtmlBannerDb.put("url", ColumnInfo(0, "url", "TEXT", null, true, 1))
        val _foreignKeysHtmlBannerDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesHtmlBannerDb: MutableSet<Nothing> = HashSet(0)
        val _infoHtmlBannerDb: TableInfo = TableInfo("HtmlBannerDb", _columnsHtmlBannerDb,
            _foreignKeysHtmlBannerDb, _indicesHtmlBannerDb)
        val _existingHtmlBannerDb: TableInfo = TableInfo.read(connection, "HtmlBannerDb")
        if (!_infoHtmlBannerDb.equals(_existingHtmlBannerDb)) {
          return ValidationResult(false,
              """
              |HtmlBannerDb(org.cyridex.aiart.database.model.HtmlBannerDb).
              | Expected:
              |""".trimMargin() + _infoHtmlBannerDb + """
              |
              | Found:
              |""".trimMargin() + _existingHtmlBannerDb)
        }
        // token carries key position 1 although it is listed second, matching PRIMARY KEY(`token`)
        // in the CREATE statement; productId stays at position 0.
        val _columnsBillingServerDb: MutableMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(3)
        _columnsBillingServerDb.put("productId", ColumnInfo(0, "productId", "TEXT", null, true, 1))
        _columnsBillingServerDb.put("token", ColumnInfo(1, "token", "TEXT", null, true, 1))
        _columnsBillingServerDb.put("isSubscription", ColumnInfo(0, "isSubscription", "INTEGER",
            null, true, 1))
        val _foreignKeysBillingServerDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesBillingServerDb: MutableSet<Nothing> = HashSet(0)
        val _infoBillingServerDb: TableInfo = TableInfo("BillingServerDb", _columnsBillingServerDb,
            _foreignKeysBillingServerDb, _indicesBillingServerDb)
        val _existingBillingServerDb: TableInfo = TableInfo.read(connection, "BillingServerDb")
        if (!_infoBillingServerDb.equals(_existingBillingServerDb)) {
          return ValidationResult(false,
              """
              |BillingServerDb(org.cyridex.aiart.database.model.billing_server.BillingServerDb).
              | Expected:
              |""".trimMargin() + _infoBillingServerDb + """
              |
              | Found:
              |""".trimMargin() + _existingBillingServerDb)
        }
        // serverIdName is the text key; optimizedInputImageWidth is the only column marked notNull
        // false, matching its lack of NOT NULL in the schema.
        val _columnsDynamicStyleDb: MutableMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(7)
        _columnsDynamicStyleDb.put("serverIdName", ColumnInfo(1, "serverIdName", "TEXT", null, true,
            1))
        _columnsDynamicStyleDb.put("folderId", ColumnInfo(0, "folderId", "TEXT", null, true, 1))
        _columnsDynamicStyleDb.put("isPrem", ColumnInfo(0, "isPrem", "INTEGER", null, true, 1))
        _columnsDynamicStyleDb.put("previewPath", ColumnInfo(0, "previewPath", "TEXT", null, true,
            1))
        _columnsDynamicStyleDb.put("optimizedInputImageWidth",
            ColumnInfo(0, "optimizedInputImageWidth", "INTEGER", null, false, 1))
        _columnsDynamicStyleDb.put("title", ColumnInfo(0, "title", "TEXT", null, true, 1))
        _columnsDynamicStyleDb.put("generationType", ColumnInfo(0, "generationType", "TEXT", null,
            true, 1))
        val _foreignKeysDynamicStyleDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesDynamicStyleDb: MutableSet<Nothing> = HashSet(0)
        val _infoDynamicStyleDb: TableInfo = TableInfo("DynamicStyleDb", _columnsDynamicStyleDb,
            _foreignKeysDynamicStyleDb, _indicesDynamicStyleDb)
        val _existingDynamicStyleDb: TableInfo = TableInfo.read(connection, "DynamicStyleDb")
        if (!_infoDynamicStyleDb.equals(_existingDynamicStyleDb)) {
          return ValidationResult(false,
              """
              |DynamicStyleDb(org.cyridex.aiart.database.model.dynamic_style.DynamicStyleDb).
              | Expected:
              |""".trimMargin() + _infoDynamicStyleDb + """
              |
              | Found:
              |""".trimMargin() + _existingDynamicStyleDb)
        }
        val _columnsDynamicStyleInfoDb: MutableMap<String, ColumnInfo> = HashMap<String,
            ColumnInfo>(5)
        _columnsDynamicStyleInfoDb.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        _columnsDynamicStyleInfoDb.put("dynamicStyleId", ColumnInfo(0, "dynamicStyleId", "TEXT",
            null, true, 1))
        _columnsDynamicStyleInfoDb.put("previewPath", ColumnInfo(0, "previewPath", "TEXT", null,
            true, 1))
        _columnsDynamicStyleInfoDb.put("subtitle", ColumnInfo(0, "subtitle", "TEXT", null, true, 1))
        _columnsDynamicStyleInfoDb.put("description", ColumnInfo(0, "description", "TEXT", null,
            true, 1))
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns, so this entry reads dynamicStyleId to
        // DynamicStyleDb.serverIdName with CASCADE on delete and NO ACTION on update.
        val _foreignKeysDynamicStyleInfoDb: MutableSet<ForeignKey> = HashSet(1)
        _foreignKeysDynamicStyleInfoDb.add(ForeignKey("DynamicStyleDb", "CASCADE",
            "NO ACTION", listOf("dynamicStyleId"), listOf("serverIdName")))
        val _indicesDynamicStyleInfoDb: MutableSet<Nothing> = HashSet(0)
        val _infoDynamicStyleInfoDb: TableInfo = TableInfo("DynamicStyleInfoDb",
            _columnsDynamicStyleInfoDb, _foreignKeysDynamicStyleInfoDb, _indicesDynamicStyleInfoDb)
        val _existingDynamicStyleInfoDb: TableInfo = TableInfo.read(connection, "DynamicStyleInfoDb")
        if (!_infoDynamicStyleInfoDb.equals(_existingDynamicStyleInfoDb)) {
          return ValidationResult(false,
              """
              |DynamicStyleInfoDb(org.cyridex.aiart.database.model.dynamic_style.DynamicStyleInfoDb).
              | Expected:
              |""".trimMargin() + _infoDynamicStyleInfoDb + """
              |
              | Found:
              |""".trimMargin() + _existingDynamicStyleInfoDb)
        }
        val _columnsDynamicStylePromptsDb: MutableMap<String, ColumnInfo> = HashMap<String,
            ColumnInfo>(3)
        _columnsDynamicStylePromptsDb.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        _columnsDynamicStylePromptsDb.put("dynamicStyleId", ColumnInfo(0, "dynamicStyleId", "TEXT",
            null, true, 1))
        _columnsDynamicStylePromptsDb.put("prompts", ColumnInfo(0, "prompts", "TEXT", null, true, 1))
        // The same foreign key as DynamicStyleInfoDb; a file whose prompts table lacked the
        // cascade would fail here.
        val _foreignKeysDynamicStylePromptsDb: MutableSet<ForeignKey> = HashSet(1)
        _foreignKeysDynamicStylePromptsDb.add(ForeignKey("DynamicStyleDb", "CASCADE",
            "NO ACTION", listOf("dynamicStyleId"), listOf("serverIdName")))
        val _indicesDynamicStylePromptsDb: MutableSet<Nothing> = HashSet(0)
        val _infoDynamicStylePromptsDb: TableInfo = TableInfo("DynamicStylePromptsDb",
            _columnsDynamicStylePromptsDb, _foreignKeysDynamicStylePromptsDb,
            _indicesDynamicStylePromptsDb)
        val _existingDynamicStylePromptsDb: TableInfo = TableInfo.read(connection,
            "DynamicStylePromptsDb")
        if (!_infoDynamicStylePromptsDb.equals(_existingDynamicStylePromptsDb)) {
          return ValidationResult(false,
              """
              |DynamicStylePromptsDb(org.cyridex.aiart.database.model.dynamic_style.DynamicStylePromptsDb).
              | Expected:
              |""".trimMargin() + _infoDynamicStylePromptsDb + """
              |
              | Found:
              |""".trimMargin() + _existingDynamicStylePromptsDb)
        }
        val _columnsDynamicStyleAspectRatioDb: MutableMap<String, ColumnInfo> = HashMap<String,
            ColumnInfo>(3)
        _columnsDynamicStyleAspectRatioDb.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        _columnsDynamicStyleAspectRatioDb.put("dynamicStyleId", ColumnInfo(0, "dynamicStyleId",
            "TEXT", null, true, 1))
        _columnsDynamicStyleAspectRatioDb.put("aspectRatio", ColumnInfo(0, "aspectRatio", "TEXT",
            null, true, 1))
        // Third child of DynamicStyleDb checked with an identical foreign-key description.
        val _foreignKeysDynamicStyleAspectRatioDb: MutableSet<ForeignKey> = HashSet(1)
        _foreignKeysDynamicStyleAspectRatioDb.add(ForeignKey("DynamicStyleDb", "CASCADE",
            "NO ACTION", listOf("dynamicStyleId"), listOf("serverIdName")))
        val _indicesDynamicStyleAspectRatioDb: MutableSet<Nothing> = HashSet(0)
        val _infoDynamicStyleAspectRatioDb: TableInfo = TableInfo("DynamicStyleAspectRatioDb",
            _columnsDynamicStyleAspectRatioDb, _foreignKeysDynamicStyleAspectRatioDb,
            _indicesDynamicStyleAspectRatioDb)
        val _existingDynamicStyleAspectRatioDb: TableInfo = TableInfo.read(connection,
            "DynamicStyleAspectRatioDb")
        if (!_infoDynamicStyleAspectRatioDb.equals(_existingDynamicStyleAspectRatioDb)) {
          return ValidationResult(false,
              """
              |DynamicStyleAspectRatioDb(org.cyridex.aiart.database.model.dynamic_style.DynamicStyleAspectRatioDb).
              | Expected:
              |""".trimMargin() + _infoDynamicStyleAspectRatioDb + """
              |
              | Found:
              |""".trimMargin() + _existingDynamicStyleAspectRatioDb)
        }
        // Capacity 26 covers id, previewPath and the twelve title and twelve prompt columns, each
        // NOT NULL.
        val _columnsTagPackPositiveDb: MutableMap<String, ColumnInfo> = HashMap<String,
            ColumnInfo>(26)
        _columnsTagPackPositiveDb.put("id", ColumnInfo(1, "id", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("previewPath", ColumnInfo(0, "previewPath", "TEXT", null, true,
            1))
        _columnsTagPackPositiveDb.put("title_en", ColumnInfo(0, "title_en", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("title_de", ColumnInfo(0, "title_de", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("title_es", ColumnInfo(0, "title_es", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("title_pt", ColumnInfo(0, "title_pt", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("title_fr", ColumnInfo(0, "title_fr", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("title_ja", ColumnInfo(0, "title_ja", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("title_it", ColumnInfo(0, "title_it", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("title_ko", ColumnInfo(0, "title_ko", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("title_hi", ColumnInfo(0, "title_hi", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("title_th", ColumnInfo(0, "title_th", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("title_tr", ColumnInfo(0, "title_tr", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("title_ar", ColumnInfo(0, "title_ar", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("prompt_en", ColumnInfo(0, "prompt_en", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("prompt_de", ColumnInfo(0, "prompt_de", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("prompt_es", ColumnInfo(0, "prompt_es", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("prompt_pt", ColumnInfo(0, "prompt_pt", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("prompt_fr", ColumnInfo(0, "prompt_fr", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("prompt_ja", ColumnInfo(0, "prompt_ja", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("prompt_it", ColumnInfo(0, "prompt_it", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("prompt_ko", ColumnInfo(0, "prompt_ko", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("prompt_hi", ColumnInfo(0, "prompt_hi", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("prompt_th", ColumnInfo(0, "prompt_th", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("prompt_tr", ColumnInfo(0, "prompt_tr", "TEXT", null, true, 1))
        _columnsTagPackPositiveDb.put("prompt_ar", ColumnInfo(0, "prompt_ar", "TEXT", null, true, 1))
        val _foreignKeysTagPackPositiveDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesTagPackPositiveDb: MutableSet<Nothing> = HashSet(0)
        val _infoTagPackPositiveDb: TableInfo = TableInfo("TagPackPositiveDb",
            _columnsTagPackPositiveDb, _foreignKeysTagPackPositiveDb, _indicesTagPackPositiveDb)
        val _existingTagPackPositiveDb: TableInfo = TableInfo.read(connection, "TagPackPositiveDb")
        if (!_infoTagPackPositiveDb.equals(_existingTagPackPositiveDb)) {
          return ValidationResult(false,
              """
              |TagPackPositiveDb(org.cyridex.aiart.database.model.TagPackPositiveDb).
              | Expected:
              |""".trimMargin() + _infoTagPackPositiveDb + """
              |
              | Found:
              |""".trimMargin() + _existingTagPackPositiveDb)
        }
        // Checked with the same 26-column description as TagPackPositiveDb, only the table name
        // differs.
        val _columnsTagPackNegativeDb: MutableMap<String, ColumnInfo> = HashMap<String,
            ColumnInfo>(26)
        _columnsTagPackNegativeDb.put("id", ColumnInfo(1, "id", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("previewPath", ColumnInfo(0, "previewPath", "TEXT", null, true,
            1))
        _columnsTagPackNegativeDb.put("title_en", ColumnInfo(0, "title_en", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("title_de", ColumnInfo(0, "title_de", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("title_es", ColumnInfo(0, "title_es", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("title_pt", ColumnInfo(0, "title_pt", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("title_fr", ColumnInfo(0, "title_fr", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("title_ja", ColumnInfo(0, "title_ja", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("title_it", ColumnInfo(0, "title_it", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("title_ko", ColumnInfo(0, "title_ko", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("title_hi", ColumnInfo(0, "title_hi", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("title_th", ColumnInfo(0, "title_th", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("title_tr", ColumnInfo(0, "title_tr", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("title_ar", ColumnInfo(0, "title_ar", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("prompt_en", ColumnInfo(0, "prompt_en", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("prompt_de", ColumnInfo(0, "prompt_de", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("prompt_es", ColumnInfo(0, "prompt_es", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("prompt_pt", ColumnInfo(0, "prompt_pt", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("prompt_fr", ColumnInfo(0, "prompt_fr", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("prompt_ja", ColumnInfo(0, "prompt_ja", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("prompt_it", ColumnInfo(0, "prompt_it", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("prompt_ko", ColumnInfo(0, "prompt_ko", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("prompt_hi", ColumnInfo(0, "prompt_hi", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("prompt_th", ColumnInfo(0, "prompt_th", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("prompt_tr", ColumnInfo(0, "prompt_tr", "TEXT", null, true, 1))
        _columnsTagPackNegativeDb.put("prompt_ar", ColumnInfo(0, "prompt_ar", "TEXT", null, true, 1))
        val _foreignKeysTagPackNegativeDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesTagPackNegativeDb: MutableSet<Nothing> = HashSet(0)
        val _infoTagPackNegativeDb: TableInfo = TableInfo("TagPackNegativeDb",
            _columnsTagPackNegativeDb, _foreignKeysTagPackNegativeDb, _indicesTagPackNegativeDb)
        val _existingTagPackNegativeDb: TableInfo = TableInfo.read(connection, "TagPackNegativeDb")
        if (!_infoTagPackNegativeDb.equals(_existingTagPackNegativeDb)) {
          return ValidationResult(false,
              """
              |TagPackNegativeDb(org.cyridex.aiart.database.model.TagPackNegativeDb).
              | Expected:
              |""".trimMargin() + _infoTagPackNegativeDb + """
              |
              | Found:
              |""".trimMargin() + _existingTagPackNegativeDb)
        }
        // No foreign key is expected, matching the plain styleServerId column in the schema.
        val _columnsDynamicPromptDb: MutableMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(5)
        _columnsDynamicPromptDb.put("id", ColumnInfo(1, "id", "TEXT", null, true, 1))
        _columnsDynamicPromptDb.put("styleServerId", ColumnInfo(0, "styleServerId", "TEXT", null,
            true, 1))
        _columnsDynamicPromptDb.put("previewPath", ColumnInfo(0, "previewPath", "TEXT", null, true,
            1))
        _columnsDynamicPromptDb.put("prompt", ColumnInfo(0, "prompt", "TEXT", null, false, 1))
        _columnsDynamicPromptDb.put("chanceOfGoodResult",
            ColumnInfo(0, "chanceOfGoodResult", "INTEGER", null, false, 1))
        val _foreignKeysDynamicPromptDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesDynamicPromptDb: MutableSet<Nothing> = HashSet(0)
        val _infoDynamicPromptDb: TableInfo = TableInfo("DynamicPromptDb", _columnsDynamicPromptDb,
            _foreignKeysDynamicPromptDb, _indicesDynamicPromptDb)
        val _existingDynamicPromptDb: TableInfo = TableInfo.read(connection, "DynamicPromptDb")
        if (!_infoDynamicPromptDb.equals(_existingDynamicPromptDb)) {
          return ValidationResult(false,
              """
              |DynamicPromptDb(org.cyridex.aiart.database.model.DynamicPromptDb).
              | Expected:
              |""".trimMargin() + _infoDynamicPromptDb + """
              |
              | Found:
              |""".trimMargin() + _existingDynamicPromptDb)
        }
        // Eight columns, all NOT NULL, with notNull
        val _columnsNotificationAlarmTaskDb: MutableMap<String, ColumnInfo> = HashMap<String,
            ColumnInfo>(8)
        _columnsNotificationAlarmTaskDb.put("notificationId", ColumnInfo(1, "notificationId",
            "INTEGER", null, true, 1))
        _columnsNotificationAlarmTaskDb.put("createTime", ColumnInfo(0, "createTime", "INTEGER",
            null, true, 1))
        _columnsNotificationAlarmTaskDb.put("startTime", ColumnInfo(0, "startTime", "INTEGER",
            null, true, 1))
        _columnsNotificationAlarmTaskDb.put("interval", ColumnInfo(0, "interval", "INTEGER", null,
            true, 1))
        _columnsNotificationAlarmTaskDb.put("windowLength", ColumnInfo(0, "windowLength",
            "INTEGER", null, true, 1))
        _columnsNotificationAlarmTaskDb.put("endTime", ColumnInfo(0, "endTime", "INTEGER", null,
            true, 1))
        _columnsNotificationAlarmTaskDb.put("notificationType", ColumnInfo(0, "notificationType",
            "TEXT", null, true, 1))
        _columnsNotificationAlarmTaskDb.put("isSentToAnalytics",
            ColumnInfo(0, "isSentToAnalytics", "INTEGER", null, true, 1))
        val _foreignKeysNotificationAlarmTaskDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesNotificationAlarmTaskDb: MutableSet<Nothing> = HashSet(0)
        val _infoNotificationAlarmTaskDb: TableInfo = TableInfo("NotificationAlarmTaskDb",
            _columnsNotificationAlarmTaskDb, _foreignKeysNotificationAlarmTaskDb,
            _indicesNotificationAlarmTaskDb)
        val _existingNotificationAlarmTaskDb: TableInfo = TableInfo.read(connection,
            "NotificationAlarmTaskDb")
        if (!_infoNotificationAlarmTaskDb.equals(_existingNotificationAlarmTaskDb)) {
          return ValidationResult(false,
              """
              |NotificationAlarmTaskDb(org.cyridex.aiart.database.model.NotificationAlarmTaskDb).
              | Expected:
              |""".trimMargin() + _infoNotificationAlarmTaskDb + """
              |
              | Found:
              |""".trimMargin() + _existingNotificationAlarmTaskDb)
        }
        // The locals are named after AvatarPackEntity but describe the AvatarPackDb table read
        // below; 15 columns, with id the only key.
        val _columnsAvatarPackEntity: MutableMap<String, ColumnInfo> = HashMap<String,
            ColumnInfo>(15)
        _columnsAvatarPackEntity.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        _columnsAvatarPackEntity.put("type", ColumnInfo(0, "type", "TEXT", null, true, 1))
        _columnsAvatarPackEntity.put("packRequestId", ColumnInfo(0, "packRequestId", "TEXT", null,
            false, 1))
        _columnsAvatarPackEntity.put("packServerId", ColumnInfo(0, "packServerId", "TEXT", null,
            false, 1))
        _columnsAvatarPackEntity.put("timestamp", ColumnInfo(0, "timestamp", "INTEGER", null, true,
            1))
        _columnsAvatarPackEntity.put("estimatedTime", ColumnInfo(0, "estimatedTime", "INTEGER",
            null, true, 1))
        _columnsAvatarPackEntity.put("packName", ColumnInfo(0, "packName", "TEXT", null, false, 1))
        _columnsAvatarPackEntity.put("className", ColumnInfo(0, "className", "TEXT", null, false, 1))
        _columnsAvatarPackEntity.put("skin", ColumnInfo(0, "skin", "TEXT", null, false, 1))
        _columnsAvatarPackEntity.put("style", ColumnInfo(0, "style", "TEXT", null, false, 1))
        _columnsAvatarPackEntity.put("additionalStyles", ColumnInfo(0, "additionalStyles", "TEXT",
            null, false, 1))
        _columnsAvatarPackEntity.put("status", ColumnInfo(0, "status", "TEXT", null, true, 1))
        _columnsAvatarPackEntity.put("viewed", ColumnInfo(0, "viewed", "INTEGER", null, true, 1))
        _columnsAvatarPackEntity.put("isFast", ColumnInfo(0, "isFast", "INTEGER", null, true, 1))
        _columnsAvatarPackEntity.put("previewPath", ColumnInfo(0, "previewPath", "TEXT", null, false,
            1))
        val _foreignKeysAvatarPackEntity: MutableSet<ForeignKey> = HashSet(0)
        val _indicesAvatarPackEntity: MutableSet<Nothing> = HashSet(0)
        val _infoAvatarPackEntity: TableInfo = TableInfo("AvatarPackDb", _columnsAvatarPackEntity,
            _foreignKeysAvatarPackEntity, _indicesAvatarPackEntity)
        val _existingAvatarPackEntity: TableInfo = TableInfo.read(connection, "AvatarPackDb")
        if (!_infoAvatarPackEntity.equals(_existingAvatarPackEntity)) {
          return ValidationResult(false,
              """
              |AvatarPackDb(org.cyridex.aiart.database.model.avatars.AvatarPackDb).
              | Expected:
              |""".trimMargin() + _infoAvatarPackEntity + """
              |
              | Found:
              |""".trimMargin() + _existingAvatarPackEntity)
        }
        // The RawImageEntity locals describe the AvatarRawImageDb table.
        val _columnsRawImageEntity: MutableMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(4)
        _columnsRawImageEntity.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        _columnsRawImageEntity.put("packId", ColumnInfo(0, "packId", "INTEGER", null, true, 1))
        _columnsRawImageEntity.put("path", ColumnInfo(0, "path", "TEXT", null, true, 1))
        _columnsRawImageEntity.put("isUploaded", ColumnInfo(0, "isUploaded", "INTEGER", null, true,
            1))
        // Expects packId to reference AvatarPackDb.id with CASCADE on delete, matching the CREATE
        // statement.
        val _foreignKeysRawImageEntity: MutableSet<ForeignKey> = HashSet(1)
        _foreignKeysRawImageEntity.add(ForeignKey("AvatarPackDb", "CASCADE", "NO ACTION",
            listOf("packId"), listOf("id")))
        val _indicesRawImageEntity: MutableSet<Nothing> = HashSet(0)
        val _infoRawImageEntity: TableInfo = TableInfo("AvatarRawImageDb", _columnsRawImageEntity,
            _foreignKeysRawImageEntity, _indicesRawImageEntity)
        val _existingRawImageEntity: TableInfo = TableInfo.read(connection, "AvatarRawImageDb")
        if (!_infoRawImageEntity.equals(_existingRawImageEntity)) {
          return ValidationResult(false,
              """
              |AvatarRawImageDb(org.cyridex.aiart.database.model.avatars.RawImageDb).
              | Expected:
              |""".trimMargin() + _infoRawImageEntity + """
              |
              | Found:
              |""".trimMargin() + _existingRawImageEntity)
        }
        // Seven columns with the same AvatarPackDb foreign key as the raw image table.
        val _columnsCompleteImageDb: MutableMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(7)
        _columnsCompleteImageDb.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        _columnsCompleteImageDb.put("packId", ColumnInfo(0, "packId", "INTEGER", null, true, 1))
        _columnsCompleteImageDb.put("url", ColumnInfo(0, "url", "TEXT", null, true, 1))
        _columnsCompleteImageDb.put("path", ColumnInfo(0, "path", "TEXT", null, true, 1))
        _columnsCompleteImageDb.put("pathUpScaled", ColumnInfo(0, "pathUpScaled", "TEXT", null,
            false, 1))
        _columnsCompleteImageDb.put("isUpScaledSelected",
            ColumnInfo(0, "isUpScaledSelected", "INTEGER", null, true, 1))
        _columnsCompleteImageDb.put("isDownloaded", ColumnInfo(0, "isDownloaded", "INTEGER", null,
            true, 1))
        val _foreignKeysCompleteImageDb: MutableSet<ForeignKey> = HashSet(1)
        _foreignKeysCompleteImageDb.add(ForeignKey("AvatarPackDb", "CASCADE", "NO ACTION",
            listOf("packId"), listOf("id")))
        val _indicesCompleteImageDb: MutableSet<Nothing> = HashSet(0)
        val _infoCompleteImageDb: TableInfo = TableInfo("CompleteImageDb", _columnsCompleteImageDb,
            _foreignKeysCompleteImageDb, _indicesCompleteImageDb)
        val _existingCompleteImageDb: TableInfo = TableInfo.read(connection, "CompleteImageDb")
        if (!_infoCompleteImageDb.equals(_existingCompleteImageDb)) {
          return ValidationResult(false,
              """
              |CompleteImageDb(org.cyridex.aiart.database.model.avatars.CompleteImageDb).
              | Expected:
              |""".trimMargin() + _infoCompleteImageDb + """
              |
              | Found:
              |""".trimMargin() + _existingCompleteImageDb)
        }
        // Text id as the key; isPoseControlled and info are the nullable columns.
        val _columnsAvatarStyleDb: MutableMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(6)
        _columnsAvatarStyleDb.put("id", ColumnInfo(1, "id", "TEXT", null, true, 1))
        _columnsAvatarStyleDb.put("styleId", ColumnInfo(0, "styleId", "TEXT", null, true, 1))
        _columnsAvatarStyleDb.put("isPoseControlled", ColumnInfo(0, "isPoseControlled", "INTEGER",
            null, false, 1))
        _columnsAvatarStyleDb.put("previewPath", ColumnInfo(0, "previewPath", "TEXT", null, true, 1))
        _columnsAvatarStyleDb.put("title", ColumnInfo(0, "title", "TEXT", null, true, 1))
        _columnsAvatarStyleDb.put("info", ColumnInfo(0, "info", "TEXT", null, false, 1))
        val _foreignKeysAvatarStyleDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesAvatarStyleDb: MutableSet<Nothing> = HashSet(0)
        val _infoAvatarStyleDb: TableInfo = TableInfo("AvatarStyleDb", _columnsAvatarStyleDb,
            _foreignKeysAvatarStyleDb, _indicesAvatarStyleDb)
        val _existingAvatarStyleDb: TableInfo = TableInfo.read(connection, "AvatarStyleDb")
        if (!_infoAvatarStyleDb.equals(_existingAvatarStyleDb)) {
          return ValidationResult(false,
              """
              |AvatarStyleDb(org.cyridex.aiart.database.model.avatars.styles.AvatarStyleDb).
              | Expected:
              |""".trimMargin() + _infoAvatarStyleDb + """
              |
              | Found:
              |""".trimMargin() + _existingAvatarStyleDb)
        }
        // Six columns with a text id key and no foreign keys.
        val _columnsAvatarSmallPackStyleDb: MutableMap<String, ColumnInfo> = HashMap<String,
            ColumnInfo>(6)
        _columnsAvatarSmallPackStyleDb.put("id", ColumnInfo(1, "id", "TEXT", null, true, 1))
        _columnsAvatarSmallPackStyleDb.put("isPoseControlled",
            ColumnInfo(0, "isPoseControlled", "INTEGER", null, false, 1))
        _columnsAvatarSmallPackStyleDb.put("avatarsCount", ColumnInfo(0, "avatarsCount", "INTEGER",
            null, true, 1))
        _columnsAvatarSmallPackStyleDb.put("previewPath", ColumnInfo(0, "previewPath", "TEXT",
            null, true, 1))
        _columnsAvatarSmallPackStyleDb.put("styleId", ColumnInfo(0, "styleId", "TEXT", null, true,
            1))
        _columnsAvatarSmallPackStyleDb.put("title", ColumnInfo(0, "title", "TEXT", null, true, 1))
        val _foreignKeysAvatarSmallPackStyleDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesAvatarSmallPackStyleDb: MutableSet<Nothing> = HashSet(0)
        val _infoAvatarSmallPackStyleDb: TableInfo = TableInfo("AvatarSmallPackStyleDb",
            _columnsAvatarSmallPackStyleDb, _foreignKeysAvatarSmallPackStyleDb,
            _indicesAvatarSmallPackStyleDb)
        val _existingAvatarSmallPackStyleDb: TableInfo = TableInfo.read(connection,
            "AvatarSmallPackStyleDb")
        if (!_infoAvatarSmallPackStyleDb.equals(_existingAvatarSmallPackStyleDb)) {
          return ValidationResult(false,
              """
              |AvatarSmallPackStyleDb(org.cyridex.aiart.database.model.avatars.styles.AvatarSmallPackStyleDb).
              | Expected:
              |""".trimMargin() + _infoAvatarSmallPackStyleDb + """
              |
              | Found:
              |""".trimMargin() + _existingAvatarSmallPackStyleDb)
        }
        // Parent table of the example chain; checked before its children, so a broken category
        // table is reported before them.
        val _columnsAvatarExampleCategoryDb: MutableMap<String, ColumnInfo> = HashMap<String,
            ColumnInfo>(3)
        _columnsAvatarExampleCategoryDb.put("id", ColumnInfo(1, "id", "TEXT", null, true, 1))
        _columnsAvatarExampleCategoryDb.put("title", ColumnInfo(0, "title", "TEXT", null, true, 1))
        _columnsAvatarExampleCategoryDb.put("isPortrait", ColumnInfo(0, "isPortrait", "INTEGER",
            null, true, 1))
        val _foreignKeysAvatarExampleCategoryDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesAvatarExampleCategoryDb: MutableSet<Nothing> = HashSet(0)
        val _infoAvatarExampleCategoryDb: TableInfo = TableInfo("AvatarExampleCategoryDb",
            _columnsAvatarExampleCategoryDb, _foreignKeysAvatarExampleCategoryDb,
            _indicesAvatarExampleCategoryDb)
        val _existingAvatarExampleCategoryDb: TableInfo = TableInfo.read(connection,
            "AvatarExampleCategoryDb")
        if (!_infoAvatarExampleCategoryDb.equals(_existingAvatarExampleCategoryDb)) {
          return ValidationResult(false,
              """
              |AvatarExampleCategoryDb(org.cyridex.aiart.database.model.avatars.examples.AvatarExampleCategoryDb).
              | Expected:
              |""".trimMargin() + _infoAvatarExampleCategoryDb + """
              |
              | Found:
              |""".trimMargin() + _existingAvatarExampleCategoryDb)
        }
        // Seven columns; className is the only nullable one.
        val _columnsAvatarExampleDb: MutableMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(7)
        _columnsAvatarExampleDb.put("id", ColumnInfo(1, "id", "TEXT", null, true, 1))
        _columnsAvatarExampleDb.put("categoryId", ColumnInfo(0, "categoryId", "TEXT", null, true,
            1))
        _columnsAvatarExampleDb.put("styleId", ColumnInfo(0, "styleId", "TEXT", null, true, 1))
        _columnsAvatarExampleDb.put("title", ColumnInfo(0, "title", "TEXT", null, true, 1))
        _columnsAvatarExampleDb.put("previewPath", ColumnInfo(0, "previewPath", "TEXT", null, true,
            1))
        _columnsAvatarExampleDb.put("isPortrait", ColumnInfo(0, "isPortrait", "INTEGER", null, true,
            1))
        _columnsAvatarExampleDb.put("className", ColumnInfo(0, "className", "TEXT", null, false, 1))
        // Expects categoryId to reference AvatarExampleCategoryDb.id with CASCADE on delete.
        val _foreignKeysAvatarExampleDb: MutableSet<ForeignKey> = HashSet(1)
        _foreignKeysAvatarExampleDb.add(ForeignKey("AvatarExampleCategoryDb", "CASCADE",
            "NO ACTION", listOf("categoryId"), listOf("id")))
        val _indicesAvatarExampleDb: MutableSet<Nothing> = HashSet(0)
        val _infoAvatarExampleDb: TableInfo = TableInfo("AvatarExampleDb", _columnsAvatarExampleDb,
            _foreignKeysAvatarExampleDb, _indicesAvatarExampleDb)
        val _existingAvatarExampleDb: TableInfo = TableInfo.read(connection, "AvatarExampleDb")
        if (!_infoAvatarExampleDb.equals(_existingAvatarExampleDb)) {
          return ValidationResult(false,
              """
              |AvatarExampleDb(org.cyridex.aiart.database.model.avatars.examples.AvatarExampleDb).
              | Expected:
              |""".trimMargin() + _infoAvatarExampleDb + """
              |
              | Found:
              |""".trimMargin() + _existingAvatarExampleDb)
        }
        // Two columns only, with path as the text key.
        val _columnsAvatarExampleImageDb: MutableMap<String, ColumnInfo> = HashMap<String,
            ColumnInfo>(2)
        _columnsAvatarExampleImageDb.put("path", ColumnInfo(1, "path", "TEXT", null, true, 1))
        _columnsAvatarExampleImageDb.put("packId", ColumnInfo(0, "packId", "TEXT", null, true, 1))
        val _foreignKeysAvatarExampleImageDb: MutableSet<ForeignKey> = HashSet(1)
        // The expected link runs from packId to AvatarExampleDb.id, not to AvatarPackDb.
        _foreignKeysAvatarExampleImageDb.add(ForeignKey("AvatarExampleDb", "CASCADE",
            "NO ACTION", listOf("packId"), listOf("id")))
        val _indicesAvatarExampleImageDb: MutableSet<Nothing> = HashSet(0)
        val _infoAvatarExampleImageDb: TableInfo = TableInfo("AvatarExampleImageDb",
            _columnsAvatarExampleImageDb, _foreignKeysAvatarExampleImageDb,
            _indicesAvatarExampleImageDb)
        val _existingAvatarExampleImageDb: TableInfo = TableInfo.read(connection,
            "AvatarExampleImageDb")
        if (!_infoAvatarExampleImageDb.equals(_existingAvatarExampleImageDb)) {
          return ValidationResult(false,
              """
              |AvatarExampleImageDb(org.cyridex.aiart.database.model.avatars.examples.AvatarExampleImageDb).
              | Expected:
              |""".trimMargin() + _infoAvatarExampleImageDb + """
              |
              | Found:
              |""".trimMargin() + _existingAvatarExampleImageDb)
        }
        // number is the INTEGER key; negativePrompt and originalNegativePrompt are the nullable
        // columns.
        val _columnsFeedInspireDb: MutableMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(7)
        _columnsFeedInspireDb.put("number", ColumnInfo(1, "number", "INTEGER", null, true, 1))
        _columnsFeedInspireDb.put("previewPath", ColumnInfo(0, "previewPath", "TEXT", null, true, 1))
        _columnsFeedInspireDb.put("prompt", ColumnInfo(0, "prompt", "TEXT", null, true, 1))
        _columnsFeedInspireDb.put("originalPrompt", ColumnInfo(0, "originalPrompt", "TEXT", null,
            true, 1))
        _columnsFeedInspireDb.put("negativePrompt", ColumnInfo(0, "negativePrompt", "TEXT", null,
            false, 1))
        _columnsFeedInspireDb.put("originalNegativePrompt",
            ColumnInfo(0, "originalNegativePrompt", "TEXT", null, false, 1))
        _columnsFeedInspireDb.put("serverStyleName", ColumnInfo(0, "serverStyleName", "TEXT", null,
            true, 1))
        val _foreignKeysFeedInspireDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesFeedInspireDb: MutableSet<Nothing> = HashSet(0)
        val _infoFeedInspireDb: TableInfo = TableInfo("FeedInspireDb", _columnsFeedInspireDb,
            _foreignKeysFeedInspireDb, _indicesFeedInspireDb)
        val _existingFeedInspireDb: TableInfo = TableInfo.read(connection, "FeedInspireDb")
        if (!_infoFeedInspireDb.equals(_existingFeedInspireDb)) {
          return ValidationResult(false,
              """
              |FeedInspireDb(org.cyridex.aiart.database.model.feed_inspire.FeedInspireDb).
              | Expected:
              |""".trimMargin() + _infoFeedInspireDb + """
              |
              | Found:
              |""".trimMargin() + _existingFeedInspireDb)
        }
        // Two columns; nextPage is expected nullable.
        val _columnsFeedInspireRemoteKeyDb: MutableMap<String, ColumnInfo> = HashMap<String,
            ColumnInfo>(2)
        _columnsFeedInspireRemoteKeyDb.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        _columnsFeedInspireRemoteKeyDb.put("nextPage", ColumnInfo(0, "nextPage", "INTEGER", null,
            false, 1))
        val _foreignKeysFeedInspireRemoteKeyDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesFeedInspireRemoteKeyDb: MutableSet<Nothing> = HashSet(0)
        val _infoFeedInspireRemoteKeyDb: TableInfo = TableInfo("FeedInspireRemoteKeyDb",
            _columnsFeedInspireRemoteKeyDb, _foreignKeysFeedInspireRemoteKeyDb,
            _indicesFeedInspireRemoteKeyDb)
        val _existingFeedInspireRemoteKeyDb: TableInfo = TableInfo.read(connection,
            "FeedInspireRemoteKeyDb")
        if (!_infoFeedInspireRemoteKeyDb.equals(_existingFeedInspireRemoteKeyDb)) {
          return ValidationResult(false,
              """
              |FeedInspireRemoteKeyDb(org.cyridex.aiart.database.model.feed_inspire.FeedInspireRemoteKeyDb).
              | Expected:
              |""".trimMargin() + _infoFeedInspireRemoteKeyDb + """
              |
              | Found:
              |""".trimMargin() + _existingFeedInspireRemoteKeyDb)
        }
        // Two NOT NULL text columns with id as key.
        val _columnsSelfieCategoryDb: MutableMap<String, ColumnInfo> = HashMap<String,
            ColumnInfo>(2)
        _columnsSelfieCategoryDb.put("id", ColumnInfo(1, "id", "TEXT", null, true, 1))
        _columnsSelfieCategoryDb.put("title", ColumnInfo(0, "title", "TEXT", null, true, 1))
        val _foreignKeysSelfieCategoryDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesSelfieCategoryDb: MutableSet<Nothing> = HashSet(0)
        val _infoSelfieCategoryDb: TableInfo = TableInfo("SelfieCategoryDb", _columnsSelfieCategoryDb,
            _foreignKeysSelfieCategoryDb, _indicesSelfieCategoryDb)
        val _existingSelfieCategoryDb: TableInfo = TableInfo.read(connection, "SelfieCategoryDb")
        if (!_infoSelfieCategoryDb.equals(_existingSelfieCategoryDb)) {
          return ValidationResult(false,
              """
              |SelfieCategoryDb(org.cyridex.aiart.database.model.selfie.SelfieCategoryDb).
              | Expected:
              |""".trimMargin() + _infoSelfieCategoryDb + """
              |
              | Found:
              |""".trimMargin() + _existingSelfieCategoryDb)
        }
        // Capacity 20 matches the twenty columns of SelfieDb; REAL columns such as strength and
        // condScale are expected nullable.
        val _columnsSelfieDb: MutableMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(20)
        _columnsSelfieDb.put("id", ColumnInfo(1, "id", "TEXT", null, true, 1))
        _columnsSelfieDb.put("categoryId", ColumnInfo(0, "categoryId", "TEXT", null, true, 1))
        _columnsSelfieDb.put("styleId", ColumnInfo(0, "styleId", "TEXT", null, false, 1))
        _columnsSelfieDb.put("originalPreviewPath", ColumnInfo(0, "originalPreviewPath", "TEXT",
            null, true, 1))
        _columnsSelfieDb.put("transformedPreviewPath",
            ColumnInfo(0, "transformedPreviewPath", "TEXT", null, true, 1))
        _columnsSelfieDb.put("promptMan", ColumnInfo(0, "promptMan", "TEXT", null, false, 1))
        _columnsSelfieDb.put("promptWoman", ColumnInfo(0, "promptWoman", "TEXT", null, false, 1))
        _columnsSelfieDb.put("negativePromptMan", ColumnInfo(0, "negativePromptMan", "TEXT", null,
            false, 1))
        _columnsSelfieDb.put("negativePromptWoman",
            ColumnInfo(0, "negativePromptWoman", "TEXT", null, false, 1))
        _columnsSelfieDb.put("strength", ColumnInfo(0, "strength", "REAL", null, false, 1))
        _columnsSelfieDb.put("isPairSelfie", ColumnInfo(0, "isPairSelfie", "INTEGER", null, false,
            1))
        _columnsSelfieDb.put("isFaceSwap", ColumnInfo(0, "isFaceSwap", "INTEGER", null, false, 1))
        _columnsSelfieDb.put("condScale", ColumnInfo(0, "condScale", "REAL", null, false, 1))
        _columnsSelfieDb.put("refinerStrength", ColumnInfo(0, "refinerStrength", "REAL", null, false,
            1))
        _columnsSelfieDb.put("selfieFidelity", ColumnInfo(0, "selfieFidelity", "REAL", null, false,
            1))
        _columnsSelfieDb.put("inputImageSize", ColumnInfo(0, "inputImageSize", "INTEGER", null,
            false, 1))
        _columnsSelfieDb.put("adapterScale", ColumnInfo(0, "adapterScale", "REAL", null, false, 1))
        _columnsSelfieDb.put("type", ColumnInfo(0, "type", "TEXT", null, false, 1))
        _columnsSelfieDb.put("premium", ColumnInfo(0, "premium", "INTEGER", null, true, 1))
        _columnsSelfieDb.put("title", ColumnInfo(0, "title", "TEXT", null, true, 1))
        // Expects categoryId to reference SelfieCategoryDb.id with CASCADE on delete.
        val _foreignKeysSelfieDb: MutableSet<ForeignKey> = HashSet(1)
        _foreignKeysSelfieDb.add(ForeignKey("SelfieCategoryDb", "CASCADE", "NO ACTION",
            listOf("categoryId"), listOf("id")))
        val _indicesSelfieDb: MutableSet<Nothing> = HashSet(0)
        val _infoSelfieDb: TableInfo = TableInfo("SelfieDb", _columnsSelfieDb, _foreignKeysSelfieDb,
            _indicesSelfieDb)
        val _existingSelfieDb: TableInfo = TableInfo.read(connection, "SelfieDb")
        if (!_infoSelfieDb.equals(_existingSelfieDb)) {
          return ValidationResult(false,
              """
              |SelfieDb(org.cyridex.aiart.database.model.selfie.SelfieDb).
              | Expected:
              |""".trimMargin() + _infoSelfieDb + """
              |
              | Found:
              |""".trimMargin() + _existingSelfieDb)
        }
        // Six columns, all NOT NULL, with messageId as key.
        val _columnsMessageItemDb: MutableMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(6)
        _columnsMessageItemDb.put("messageId", ColumnInfo(1, "messageId", "INTEGER", null, true, 1))
        _columnsMessageItemDb.put("messageType", ColumnInfo(0, "messageType", "TEXT", null, true, 1))
        _columnsMessageItemDb.put("date", ColumnInfo(0, "date", "INTEGER", null, true, 1))
        _columnsMessageItemDb.put("dateUpdate", ColumnInfo(0, "dateUpdate", "INTEGER", null, true,
            1))
        _columnsMessageItemDb.put("dataContent", ColumnInfo(0, "dataContent", "TEXT", null, true, 1))
        _columnsMessageItemDb.put("isRead", ColumnInfo(0, "isRead", "INTEGER", null, true, 1))
        val _foreignKeysMessageItemDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesMessageItemDb: MutableSet<Nothing> = HashSet(0)
        val _infoMessageItemDb: TableInfo = TableInfo("MessageItemDb", _columnsMessageItemDb,
            _foreignKeysMessageItemDb, _indicesMessageItemDb)
        val _existingMessageItemDb: TableInfo = TableInfo.read(connection, "MessageItemDb")
        if (!_infoMessageItemDb.equals(_existingMessageItemDb)) {
          return ValidationResult(false,
              """
              |MessageItemDb(org.cyridex.aiart.database.model.MessageItemDb).
              | Expected:
              |""".trimMargin() + _infoMessageItemDb + """
              |
              | Found:
              |""".trimMargin() + _existingMessageItemDb)
        }
        val _columnsMessageItemFavoriteDb: MutableMap<String, ColumnInfo> = HashMap<String,
            ColumnInfo>(6)
        _columnsMessageItemFavoriteDb.put("favoriteId", ColumnInfo(1, "favoriteId", "INTEGER",
            null, true, 1))
        _columnsMessageItemFavoriteDb.put("parentMessageId", ColumnInfo(0, "parentMessageId",
            "INTEGER", null, true, 1))
        _columnsMessageItemFavoriteDb.put("parentMessageResultPosition",
            ColumnInfo(0, "parentMessageResultPosition", "INTEGER", null, true, 1))
        _columnsMessageItemFavoriteDb.put("contentRequest", ColumnInfo(0, "contentRequest", "TEXT",
            null, true, 1))
        _columnsMessageItemFavoriteDb.put("contentResult", ColumnInfo(0, "contentResult", "TEXT",
            null, true, 1))
        _columnsMessageItemFavoriteDb.put("isMarkForRemove",
            ColumnInfo(0, "isMarkForRemove", "INTEGER", null, true, 1))
        // Expects no foreign keys, matching the plain parentMessageId column.
        val _foreignKeysMessageItemFavoriteDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesMessageItemFavoriteDb: MutableSet<Nothing> = HashSet(0)
        val _infoMessageItemFavoriteDb: TableInfo = TableInfo("MessageItemFavoriteDb",
            _columnsMessageItemFavoriteDb, _foreignKeysMessageItemFavoriteDb,
            _indicesMessageItemFavoriteDb)
        val _existingMessageItemFavoriteDb: TableInfo = TableInfo.read(connection,
            "MessageItemFavoriteDb")
        if (!_infoMessageItemFavoriteDb.equals(_existingMessageItemFavoriteDb)) {
          return ValidationResult(false,
              """
              |MessageItemFavoriteDb(org.cyridex.aiart.database.model.MessageItemFavoriteDb).
              | Expected:
              |""".trimMargin() + _infoMessageItemFavoriteDb + """
              |
              | Found:
              |""".trimMargin() + _existingMessageItemFavoriteDb)
        }
        // Five columns, all NOT NULL, with logoId as key.
        val _columnsLogoItemDb: MutableMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(5)
        _columnsLogoItemDb.put("logoId", ColumnInfo(1, "logoId", "INTEGER", null, true, 1))
        _columnsLogoItemDb.put("logoType", ColumnInfo(0, "logoType", "TEXT", null, true, 1))
        _columnsLogoItemDb.put("date", ColumnInfo(0, "date", "INTEGER", null, true, 1))
        _columnsLogoItemDb.put("dateUpdate", ColumnInfo(0, "dateUpdate", "INTEGER", null, true, 1))
        _columnsLogoItemDb.put("dataContent", ColumnInfo(0, "dataContent", "TEXT", null, true, 1))
        val _foreignKeysLogoItemDb: MutableSet<ForeignKey> = HashSet(0)
        val _indicesLogoItemDb: MutableSet<Nothing> = HashSet(0)
        val _infoLogoItemDb: TableInfo = TableInfo("LogoItemDb", _columnsLogoItemDb,
            _foreignKeysLogoItemDb, _indicesLogoItemDb)
        val _existingLogoItemDb: TableInfo = TableInfo.read(connection, "LogoItemDb")
        if (!_infoLogoItemDb.equals(_existingLogoItemDb)) {
          return ValidationResult(false,
              """
              |LogoItemDb(org.cyridex.aiart.database.model.logo.LogoItemDb).
              | Expected:
              |""".trimMargin() + _infoLogoItemDb + """
              |
              | Found:
              |""".trimMargin() + _existingLogoItemDb)
        }
        // Reached only when every comparison above matched; null means no message.
        return ValidationResult(true, null)
      }
    }, "1df5d11b4f64cd4fd8fbae5b07f37111", "68998a4745f73b49a0f4a81dabad88f7")
    // The open helper is configured with the context and name from the Room configuration; a null
    // name gives an in-memory database.
    val _context: Context = config.context
    val _helperBuilder = SupportSQLiteOpenHelper.Configuration.builder(_context)
    _helperBuilder.name(config.name)
    // Passing the RoomOpenHelper as callback is what routes create, upgrade and open events to the
    // delegate above.
    _helperBuilder.callback(_openCallback)
    val _sqliteConfig = _helperBuilder.build()
    // The factory comes from the configuration, so the builder decides which SQLite implementation
    // backs the database.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  // Builds the tracker that tells observers when listed tables change; a query reading a table
  // missing from this list would not be re-run after writes to it.
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because the schema has no FTS tables whose shadow tables would need mapping.
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    // Empty because the schema defines no views.
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // The 28 names here match the tables createAllTables makes, each spelled the same, since the
    // tracker matches table names to the names queries use.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CurrentUser", "HtmlBannerDb",
        "BillingServerDb", "DynamicStyleDb", "DynamicStyleInfoDb", "DynamicStylePromptsDb",
        "DynamicStyleAspectRatioDb", "TagPackPositiveDb", "TagPackNegativeDb", "DynamicPromptDb",
        "NotificationAlarmTaskDb", "AvatarPackDb", "AvatarRawImageDb", "CompleteImageDb",
        "AvatarStyleDb", "AvatarSmallPackStyleDb", "AvatarExampleCategoryDb", "AvatarExampleDb",
        "AvatarExampleImageDb", "FeedInspireDb", "FeedInspireRemoteKeyDb", "SelfieCategoryDb",
        "SelfieDb", "MessageItemDb", "MessageItemFavoriteDb", "LogoItemDb", "VideoDb", "RawVideoDb")
  }

  // Deletes every row from each table in one transaction, then compacts the file.
  public override fun clearAllTables(): Unit {
    // Throws if called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread()
    // Uses the writable database from the open helper, which opens the file if no connection
    // exists yet.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Begins the transaction through the database rather than on the raw connection, so Room's
      // own transaction bookkeeping stays in step.
      super.beginTransaction()
      // Defers foreign-key checks to commit, so the deletes may run in any table order; with
      // foreign keys on, deleting DynamicStyleDb first also empties its three child tables through
      // the cascade, and the later DELETEs on those tables find nothing left.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      // Each table made by createAllTables is emptied; room_master_table is not, so the identity
      // hash survives.
      _db.execSQL("DELETE FROM `CurrentUser`")
      _db.execSQL("DELETE FROM `HtmlBannerDb`")
      _db.execSQL("DELETE FROM `BillingServerDb`")
      _db.execSQL("DELETE FROM `DynamicStyleDb`")
      _db.execSQL("DELETE FROM `DynamicStyleInfoDb`")
      _db.execSQL("DELETE FROM `DynamicStylePromptsDb`")
      _db.execSQL("DELETE FROM `DynamicStyleAspectRatioDb`")
      _db.execSQL("DELETE FROM `TagPackPositiveDb`")
      _db.execSQL("DELETE FROM `TagPackNegativeDb`")
      _db.execSQL("DELETE FROM `DynamicPromptDb`")
      _db.execSQL("DELETE FROM `NotificationAlarmTaskDb`")
      // AvatarPackDb is deleted before AvatarRawImageDb and CompleteImageDb, and its cascade
      // removes their rows first.
      _db.execSQL("DELETE FROM `AvatarPackDb`")
      _db.execSQL("DELETE FROM `AvatarRawImageDb`")
      _db.execSQL("DELETE FROM `CompleteImageDb`")
      _db.execSQL("DELETE FROM `AvatarStyleDb`")
      _db.execSQL("DELETE FROM `AvatarSmallPackStyleDb`")
      _db.execSQL("DELETE FROM `AvatarExampleCategoryDb`")
      _db.execSQL("DELETE FROM `AvatarExampleDb`")
      _db.execSQL("DELETE FROM `AvatarExampleImageDb`")
      _db.execSQL("DELETE FROM `FeedInspireDb`")
      _db.execSQL("DELETE FROM `FeedInspireRemoteKeyDb`")
      _db.execSQL("DELETE FROM `SelfieCategoryDb`")
      _db.execSQL("DELETE FROM `SelfieDb`")
      _db.execSQL("DELETE FROM `MessageItemDb`")
      _db.execSQL("DELETE FROM `MessageItemFavoriteDb`")
      _db.execSQL("DELETE FROM `LogoItemDb`")
      _db.execSQL("DELETE FROM `VideoDb`")
      _db.execSQL("DELETE FROM `RawVideoDb`")
      // Marks the transaction successful; if any DELETE threw, this is skipped and endTransaction
      // rolls every delete back.
      super.setTransactionSuccessful()
    } finally {
      // Ends the transaction whether or not the deletes succeeded, so the steps below run after
      // both outcomes.
      super.endTransaction()
      // A FULL checkpoint copies write-ahead log pages into the main file before VACUUM; the
      // cursor from query must be closed or the connection keeps it open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM fails inside a transaction, so it runs only when no outer transaction is still open
      // on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs; Room checks at
  // build time that each listed converter was provided.
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // Each entry comes from the implementation's own getRequiredConverters, so this map has one
    // entry per DAO type.
    _typeConvertersMap.put(AuthDao::class.java, AuthDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HtmlBannersDao::class.java, HtmlBannersDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BillingServerDao::class.java,
        BillingServerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DynamicStylesDao::class.java,
        DynamicStylesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TagPackPositiveDao::class.java,
        TagPackPositiveDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TagPackNegativeDao::class.java,
        TagPackNegativeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DynamicPromptsDao::class.java,
        DynamicPromptsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationAlarmTaskDao::class.java,
        NotificationAlarmTaskDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AvatarPackDao::class.java, AvatarPackDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AvatarExampleDao::class.java,
        AvatarExampleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AvatarStyleDao::class.java, AvatarStyleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AvatarSmallPackStyleDao::class.java,
        AvatarSmallPackStyleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FeedInspireDao::class.java, FeedInspireDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FeedInspireRemoteKeyDao::class.java,
        FeedInspireRemoteKeyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SelfiesDao::class.java, SelfiesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageDao::class.java, MessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageFavoritesDao::class.java,
        MessageFavoritesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LogoDao::class.java, LogoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VideoDao::class.java, VideoDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  // An empty set means Room needs no auto-migration spec classes from the builder.
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  // Returns an empty list, so upgrades rely only on Migration objects given to the builder.
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  // Each getter returns the lazily built DAO, creating it on first call and returning the same
  // instance afterwards.
  public override fun htmlBannersDao(): HtmlBannersDao = _htmlBannersDao.value

  public override fun authDao(): AuthDao = _authDao.value

  public override fun billingServerDao(): BillingServerDao = _billingServerDao.value

  public override fun dynamicStylesDao(): DynamicStylesDao = _dynamicStylesDao.value

  public override fun tagPackPositiveDao(): TagPackPositiveDao = _tagPackPositiveDao.value

  public override fun tagPackNegativeDao(): TagPackNegativeDao = _tagPackNegativeDao.value

  public override fun dynamicPromptsDao(): DynamicPromptsDao = _dynamicPromptsDao.value

  // Wrapped over two lines only for width; it behaves like the one-line getters.
  public override fun notificationAlarmTaskDao(): NotificationAlarmTaskDao =
      _notificationAlarmTaskDao.value

  public override fun avatarPackDao(): AvatarPackDao = _avatarPackDao.value

  public override fun avatarExampleDao(): AvatarExampleDao = _avatarExampleDao.value

  public override fun avatarStyleDao(): AvatarStyleDao = _avatarStyleDao.value

  public override fun avatarSmallPackStyleDao(): AvatarSmallPackStyleDao =
      _avatarSmallPackStyleDao.value

  public override fun feedInspireDao(): FeedInspireDao = _feedInspireDao.value

  public override fun feedInspireRemoteKeyDao(): FeedInspireRemoteKeyDao =
      _feedInspireRemoteKeyDao.value

  public override fun selfiesDao(): SelfiesDao = _selfiesDao.value

  public override fun messageDao(): MessageDao = _messageDao.value

  public override fun messageFavoritesDao(): MessageFavoritesDao = _messageFavoritesDao.value

  public override fun logoDao(): LogoDao = _logoDao.value

  // Same lazy access as the getters above; VideoDao_Impl is built on first use.
  public override fun videoDao(): VideoDao = _videoDao.value
}
