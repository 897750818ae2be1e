/*
 * Implements the abstract prompt database on Room and defines five tables: a prompt table, an FTS4
 * keyword index over that table's keyWord column, and three id-plus-word tables. createOpenHelper
 * supplies a delegate that the open helper calls at each lifecycle point. It creates the tables on
 * first open, brackets migrations by dropping and recreating the index-sync triggers, and
 * validates the live schema against the expected one. On open it stores the database and starts
 * the invalidation tracker. The four DAOs are created lazily and all share this database instance,
 * and the identity hash written at creation must equal the one handed to RoomOpenHelper.
 */
package org.cyridex.aiart.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import org.cyridex.aiart.database.dao.InputPromptDao
import org.cyridex.aiart.database.dao.InputPromptDao_Impl
import org.cyridex.aiart.database.dao.NsfwDao
import org.cyridex.aiart.database.dao.NsfwDao_Impl
import org.cyridex.aiart.database.dao.NsfwNegativeDao
import org.cyridex.aiart.database.dao.NsfwNegativeDao_Impl
import org.cyridex.aiart.database.dao.NsfwRiskyDao
import org.cyridex.aiart.database.dao.NsfwRiskyDao_Impl

/**
 * Room's TableInfo.Column, built from its arguments in the order this file lists them: primary-key
 * position, name, type, default value, not-null flag, origin.
 */
private fun ColumnInfo(
    primaryKeyPosition: Int,
    name: String,
    type: String,
    defaultValue: String?,
    notNull: Boolean,
    createdFrom: Int,
): TableInfo.Column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

/**
 * Concrete database that builds the open helper, the invalidation tracker and the DAOs.
 * clearAllTables and the DAO accessors work only after Room has attached an open helper to this
 * instance.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AiArtPromptDatabase_Impl : AiArtPromptDatabase() {
    // Each DAO is built on first access and then reused for the life of this database. Kotlin's
    // default lazy is synchronized, so concurrent first calls still get one shared instance.
    private val _inputPromptDao: Lazy<InputPromptDao> = lazy {
        InputPromptDao_Impl(this)
    }

    private val _nsfwDao: Lazy<NsfwDao> = lazy {
        NsfwDao_Impl(this)
    }

    private val _nsfwNegativeDao: Lazy<NsfwNegativeDao> = lazy {
        NsfwNegativeDao_Impl(this)
    }

    private val _nsfwRiskyDao: Lazy<NsfwRiskyDao> = lazy {
        NsfwRiskyDao_Impl(this)
    }

    // Builds the helper that opens the database file. The RoomOpenHelper delegate decides whether
    // to create, migrate or validate tables, and it is passed to the platform helper as its open
    // callback.
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // 20 is the schema version the delegate reports; opening a file stored at another version
        // sends it through migration or destructive recreation.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(20) {
            // Runs only when the database has no schema yet. The content table must exist before
            // the FTS table and triggers that reference it, which is why the statements run in
            // this order.
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `InputPromptDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `weight` INTEGER NOT NULL, `keyWord` TEXT NOT NULL, `prompt` TEXT NOT NULL)")
                // content=`InputPromptDb` makes this an external-content FTS4 table: it holds only
                // the index, and each docid equals the rowid of the matching InputPromptDb row.
                db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `InputPromptFtsDb` USING FTS4(`keyWord` TEXT NOT NULL, content=`InputPromptDb`)")
                // The BEFORE triggers remove the index entry while the old row is still readable,
                // and the AFTER triggers add the new keyWord. Example: updating row 5 from "cat"
                // to "dog" deletes docid 5 first, then inserts (5, "dog").
                db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_BEFORE_UPDATE BEFORE UPDATE ON `InputPromptDb` BEGIN DELETE FROM `InputPromptFtsDb` WHERE `docid`=OLD.`rowid`; END")
                db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_BEFORE_DELETE BEFORE DELETE ON `InputPromptDb` BEGIN DELETE FROM `InputPromptFtsDb` WHERE `docid`=OLD.`rowid`; END")
                db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_AFTER_UPDATE AFTER UPDATE ON `InputPromptDb` BEGIN INSERT INTO `InputPromptFtsDb`(`docid`, `keyWord`) VALUES (NEW.`rowid`, NEW.`keyWord`); END")
                db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_AFTER_INSERT AFTER INSERT ON `InputPromptDb` BEGIN INSERT INTO `InputPromptFtsDb`(`docid`, `keyWord`) VALUES (NEW.`rowid`, NEW.`keyWord`); END")
                // The three word tables share one shape, an autoincrement id and a non-null word,
                // and nothing in the schema ties them to each other.
                db.execSQL("CREATE TABLE IF NOT EXISTS `NsfwDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `NsfwNegativeDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `NsfwRiskyDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL)")
                // room_master_table holds a single row, with id 42, whose identity_hash records
                // which schema wrote the file.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The hash written here is the same literal passed to RoomOpenHelper below; if the schema
                // changes, both must change together or the stored value will no longer match.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af15b37c46d304fbfcb74e53c4c3e162')")
            }

            // Destructive path: it drops the five tables, and dropping InputPromptDb also removes
            // the triggers defined on it in SQLite. room_master_table is kept, and the callbacks
            // are told only after every drop has run.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `InputPromptDb`")
                db.execSQL("DROP TABLE IF EXISTS `InputPromptFtsDb`")
                db.execSQL("DROP TABLE IF EXISTS `NsfwDb`")
                db.execSQL("DROP TABLE IF EXISTS `NsfwNegativeDb`")
                db.execSQL("DROP TABLE IF EXISTS `NsfwRiskyDb`")
                // mCallbacks is null when no callbacks were registered, so it is copied into a
                // local once and checked before looping.
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            // Runs after createAllTables on a new database and only forwards the event to
            // registered callbacks.
            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            // The database is stored and the tracker started before callbacks run, so a callback
            // that queries or observes tables finds both ready.
            public override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            // Dropping the triggers means table changes made by migration statements do not write
            // to the FTS index mid-migration.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // The FTS sync triggers are dropped before migrations and recreated in
                // onPostMigrate.
                dropFtsSyncTriggers(db)
            }

            // These four statements must stay identical to the trigger statements in
            // createAllTables. IF NOT EXISTS makes them harmless if any trigger survived the
            // migration.
            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_BEFORE_UPDATE BEFORE UPDATE ON `InputPromptDb` BEGIN DELETE FROM `InputPromptFtsDb` WHERE `docid`=OLD.`rowid`; END")
                db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_BEFORE_DELETE BEFORE DELETE ON `InputPromptDb` BEGIN DELETE FROM `InputPromptFtsDb` WHERE `docid`=OLD.`rowid`; END")
                db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_AFTER_UPDATE AFTER UPDATE ON `InputPromptDb` BEGIN INSERT INTO `InputPromptFtsDb`(`docid`, `keyWord`) VALUES (NEW.`rowid`, NEW.`keyWord`); END")
                db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_AFTER_INSERT AFTER INSERT ON `InputPromptDb` BEGIN INSERT INTO `InputPromptFtsDb`(`docid`, `keyWord`) VALUES (NEW.`rowid`, NEW.`keyWord`); END")
            }

            // Checks tables one at a time and returns on the first mismatch with both the expected
            // and the found description. The result is valid only when all five match.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsInputPromptDb: MutableMap<String, TableInfo.Column> =
                    HashMap<String, TableInfo.Column>(4)
                // Primary-key position 1 marks id as the only key column, while 0 marks the others
                // as non-key; all four columns are declared NOT NULL.
                _columnsInputPromptDb.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
                _columnsInputPromptDb.put("weight", ColumnInfo(0, "weight", "INTEGER", null, true, 1))
                _columnsInputPromptDb.put("keyWord", ColumnInfo(0, "keyWord", "TEXT", null, true, 1))
                _columnsInputPromptDb.put("prompt", ColumnInfo(0, "prompt", "TEXT", null, true, 1))
                // The table is expected to have no foreign keys and no indices.
                val _infoInputPromptDb: TableInfo = TableInfo("InputPromptDb", _columnsInputPromptDb,
                        HashSet(0), HashSet(0))
                // TableInfo.read inspects the live table, so extra, missing or retyped columns
                // make the equality check fail.
                val _existingInputPromptDb: TableInfo = TableInfo.read(db, "InputPromptDb")
                if (!_infoInputPromptDb.equals(_existingInputPromptDb)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "InputPromptDb(org.cyridex.aiart.database.model.InputPromptDb).\n Expected:\n" +
                                    _infoInputPromptDb + "\n Found:\n" + _existingInputPromptDb)
                }
                // The FTS table is compared by its column names and the options of its create statement
                val _columnsInputPromptFtsDb: MutableSet<String> = HashSet<String>(1)
                _columnsInputPromptFtsDb.add("keyWord")
                val _createSqlInputPromptFtsDb: String =
                    "CREATE VIRTUAL TABLE IF NOT EXISTS `InputPromptFtsDb` USING FTS4(`keyWord` TEXT NOT NULL, content=`InputPromptDb`)"
                val _infoInputPromptFtsDb: FtsTableInfo = FtsTableInfo("InputPromptFtsDb", _columnsInputPromptFtsDb,
                        FtsTableInfo.parseOptions(_createSqlInputPromptFtsDb))
                val _ftsColumns: Set<String> = buildSet<String> {
                    db.query("PRAGMA table_info(`InputPromptFtsDb`)").use { _cursor ->
                        if (_cursor.getColumnCount() > 0) {
                            val _nameColumnIndex: Int = _cursor.getColumnIndex("name")
                            while (_cursor.moveToNext()) {
                                val column: String = _cursor.getString(_nameColumnIndex)
                                add(column)
                            }
                        }
                    }
                }
                val _tableName: String = "InputPromptFtsDb"
                // Fetches the stored CREATE statement for the fixed table name above. A missing
                // table yields an empty string, whose parsed options will not match the expected
                // content= option.
                val _sql: String = db.query("SELECT * FROM sqlite_master WHERE `name` = '$_tableName'").use { _cursor ->
                    if (_cursor.moveToFirst()) {
                        _cursor.getString(_cursor.getColumnIndexOrThrow("sql"))
                    } else {
                        ""
                    }
                }
                // Compares names and options, not types. For example, an FTS table created without
                // content=`InputPromptDb` would parse to different options and be reported here.
                val _existingInputPromptFtsDb: FtsTableInfo = FtsTableInfo(_tableName, _ftsColumns,
                        FtsTableInfo.parseOptions(_sql))
                if (!_infoInputPromptFtsDb.equals(_existingInputPromptFtsDb)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "InputPromptFtsDb(org.cyridex.aiart.database.model.InputPromptFtsDb).\n Expected:\n" +
                                    _infoInputPromptFtsDb + "\n Found:\n" + _existingInputPromptFtsDb)
                }
                // The three word tables are checked the same way, each expecting exactly id as key
                // and word as non-null TEXT.
                val _columnsNsfwDb: MutableMap<String, TableInfo.Column> =
                    HashMap<String, TableInfo.Column>(2)
                _columnsNsfwDb.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
                _columnsNsfwDb.put("word", ColumnInfo(0, "word", "TEXT", null, true, 1))
                val _infoNsfwDb: TableInfo = TableInfo("NsfwDb", _columnsNsfwDb, HashSet(0), HashSet(0))
                val _existingNsfwDb: TableInfo = TableInfo.read(db, "NsfwDb")
                if (!_infoNsfwDb.equals(_existingNsfwDb)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "NsfwDb(org.cyridex.aiart.database.model.NsfwDb).\n Expected:\n" +
                                    _infoNsfwDb + "\n Found:\n" + _existingNsfwDb)
                }
                val _columnsNsfwNegativeDb: MutableMap<String, TableInfo.Column> =
                    HashMap<String, TableInfo.Column>(2)
                _columnsNsfwNegativeDb.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
                _columnsNsfwNegativeDb.put("word", ColumnInfo(0, "word", "TEXT", null, true, 1))
                val _infoNsfwNegativeDb: TableInfo = TableInfo("NsfwNegativeDb",
                        _columnsNsfwNegativeDb, HashSet(0), HashSet(0))
                val _existingNsfwNegativeDb: TableInfo = TableInfo.read(db, "NsfwNegativeDb")
                if (!_infoNsfwNegativeDb.equals(_existingNsfwNegativeDb)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "NsfwNegativeDb(org.cyridex.aiart.database.model.NsfwNegativeDb).\n Expected:\n" +
                                    _infoNsfwNegativeDb + "\n Found:\n" + _existingNsfwNegativeDb)
                }
                val _columnsNsfwRiskyDb: MutableMap<String, TableInfo.Column> =
                    HashMap<String, TableInfo.Column>(2)
                _columnsNsfwRiskyDb.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
                _columnsNsfwRiskyDb.put("word", ColumnInfo(0, "word", "TEXT", null, true, 1))
                val _infoNsfwRiskyDb: TableInfo = TableInfo("NsfwRiskyDb", _columnsNsfwRiskyDb,
                        HashSet(0), HashSet(0))
                val _existingNsfwRiskyDb: TableInfo = TableInfo.read(db, "NsfwRiskyDb")
                if (!_infoNsfwRiskyDb.equals(_existingNsfwRiskyDb)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "NsfwRiskyDb(org.cyridex.aiart.database.model.NsfwRiskyDb).\n Expected:\n" +
                                    _infoNsfwRiskyDb + "\n Found:\n" + _existingNsfwRiskyDb)
                }
                // Reached only after all five tables have matched; null means there is no error
                // message.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "af15b37c46d304fbfcb74e53c4c3e162", "c8e669935855f8bbc5686269a7f782cb")
        // The helper uses the file name from config; a null name gives an in-memory database in
        // SupportSQLiteOpenHelper.
        val _configBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        _configBuilder.name(config.name)
        _configBuilder.callback(_openCallback)
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = _configBuilder.build()
        // The factory from config decides which SQLite helper implementation actually opens the
        // file.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    // The shadow map links InputPromptFtsDb to InputPromptDb, so observers of the FTS table are
    // notified when its content table changes. The trailing names are every table the tracker
    // watches.
    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(1)
        _shadowTablesMap.put("InputPromptFtsDb", "InputPromptDb")
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap<String, MutableSet<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "InputPromptDb", "InputPromptFtsDb", "NsfwDb", "NsfwNegativeDb", "NsfwRiskyDb")
    }

    // Must not run on the main thread. The rows are deleted in one transaction, and the finally
    // block runs whether or not the deletes succeed.
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Deleting content rows fires the BEFORE DELETE trigger for each row; the next
            // statement then clears anything left in the index.
            _db.execSQL("DELETE FROM `InputPromptDb`")
            _db.execSQL("DELETE FROM `InputPromptFtsDb`")
            _db.execSQL("DELETE FROM `NsfwDb`")
            _db.execSQL("DELETE FROM `NsfwNegativeDb`")
            _db.execSQL("DELETE FROM `NsfwRiskyDb`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    // Maps each DAO interface to the converter classes its implementation reports needing, so Room
    // can check that they were supplied.
    public override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, MutableList<Class<*>>> = HashMap<Class<*>, MutableList<Class<*>>>()
        _typeConvertersMap.put(InputPromptDao::class.java, InputPromptDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(NsfwDao::class.java, NsfwDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(NsfwNegativeDao::class.java,
                NsfwNegativeDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(NsfwRiskyDao::class.java, NsfwRiskyDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    // No auto-migration specs are required; a new empty set is returned on each call.
    public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    // No automatic migrations are defined, so the returned list is empty whatever specs are passed
    // in.
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }

    // Each accessor returns the single lazily built instance from the matching field above.
    public override fun promptDao(): InputPromptDao = _inputPromptDao.value

    public override fun nsfwDao(): NsfwDao = _nsfwDao.value

    public override fun nsfwNegativeDao(): NsfwNegativeDao = _nsfwNegativeDao.value

    public override fun nsfwRiskyDao(): NsfwRiskyDao = _nsfwRiskyDao.value
}
