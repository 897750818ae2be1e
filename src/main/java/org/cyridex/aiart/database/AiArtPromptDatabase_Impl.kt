package org.cyridex.aiart.database

import M2.j_2
import Y9.HelperConfig
import androidx.room.D_2
import androidx.room.DatabaseConfiguration
import androidx.room.E_2
import androidx.room.InvalidationTracker
import androidx.room.x_2
import b1.ConfigBuilder
import m8.ForeignKeyUtils
import n1.SqlParser
import org.cyridex.aiart.database.dao.InputPromptDao
import org.cyridex.aiart.database.dao.InputPromptDao_Impl
import org.cyridex.aiart.database.dao.NsfwDao
import org.cyridex.aiart.database.dao.NsfwDao_Impl
import org.cyridex.aiart.database.dao.NsfwNegativeDao
import org.cyridex.aiart.database.dao.NsfwNegativeDao_Impl
import org.cyridex.aiart.database.dao.NsfwRiskyDao
import org.cyridex.aiart.database.dao.NsfwRiskyDao_Impl
import t3.TableIndexInfo
import t3.b_2
import t3.f_2
import v3.a_2
import v3.c_2

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AiArtPromptDatabase_Impl : AiArtPromptDatabase() {
    /**
     * Each DAO is built lazily on first access and then reused through the same Lazy instance.
     * lazy uses synchronized initialisation by default, so concurrent first calls share one
     * instance.
     */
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

    public override fun createOpenHelper(config: DatabaseConfiguration): c_2 {
        val _openCallback: j_2 = j_2(config, object :
            D_2(20) {
            public override fun createAllTables(db: a_2) {
                db.A("CREATE TABLE IF NOT EXISTS `InputPromptDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `weight` INTEGER NOT NULL, `keyWord` TEXT NOT NULL, `prompt` TEXT NOT NULL)")
                // The external-content FTS4 table stores only the index; its rows are kept in step
                // with InputPromptDb solely by the four triggers below, matched by docid = rowid.
                db.A("CREATE VIRTUAL TABLE IF NOT EXISTS `InputPromptFtsDb` USING FTS4(`keyWord` TEXT NOT NULL, content=`InputPromptDb`)")
                // The BEFORE triggers remove the old index entry while OLD values are still
                // readable, and the AFTER triggers add the new entry. An update therefore
                // re-indexes keyWord as one delete and one insert.
                db.A("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_BEFORE_UPDATE BEFORE UPDATE ON `InputPromptDb` BEGIN DELETE FROM `InputPromptFtsDb` WHERE `docid`=OLD.`rowid`; END")
                db.A("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_BEFORE_DELETE BEFORE DELETE ON `InputPromptDb` BEGIN DELETE FROM `InputPromptFtsDb` WHERE `docid`=OLD.`rowid`; END")
                db.A("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_AFTER_UPDATE AFTER UPDATE ON `InputPromptDb` BEGIN INSERT INTO `InputPromptFtsDb`(`docid`, `keyWord`) VALUES (NEW.`rowid`, NEW.`keyWord`); END")
                db.A("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_AFTER_INSERT AFTER INSERT ON `InputPromptDb` BEGIN INSERT INTO `InputPromptFtsDb`(`docid`, `keyWord`) VALUES (NEW.`rowid`, NEW.`keyWord`); END")
                db.A("CREATE TABLE IF NOT EXISTS `NsfwDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL)")
                db.A("CREATE TABLE IF NOT EXISTS `NsfwNegativeDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL)")
                db.A("CREATE TABLE IF NOT EXISTS `NsfwRiskyDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL)")
                db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The hash written here is the same literal passed to j_2 below; if the schema
                // changes, both must change together or the stored value will no longer match.
                db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af15b37c46d304fbfcb74e53c4c3e162')")
            }

            public override fun dropAllTables(db: a_2) {
                // Each table is dropped with IF EXISTS, so a partially created schema can still be
                // dropped. Callbacks are told about destructive migration only after all tables
                // are gone.
                db.A("DROP TABLE IF EXISTS `InputPromptDb`")
                db.A("DROP TABLE IF EXISTS `InputPromptFtsDb`")
                db.A("DROP TABLE IF EXISTS `NsfwDb`")
                db.A("DROP TABLE IF EXISTS `NsfwNegativeDb`")
                db.A("DROP TABLE IF EXISTS `NsfwRiskyDb`")
                val _callbacks: MutableList<x_2>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: x_2 in _callbacks) {
                        // mCallbacks may be null; when it is, no callback runs here, in onCreate
                        // or in onOpen.
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            public override fun onCreate(db: a_2) {
                val _callbacks: MutableList<x_2>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: x_2 in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            public override fun onOpen(db: a_2) {
                // mDatabase is assigned and the invalidation tracker is set up before user
                // callbacks run, so those callbacks already see an initialised database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: MutableList<x_2>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: x_2 in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            public override fun onPreMigrate(db: a_2) {
                // Foreign keys are switched off before migrations. None of these tables declares
                // any, which matches the empty sets passed to f_2 during validation.
                ForeignKeyUtils.disableForeignKeys(db)
            }

            public override fun onPostMigrate(db: a_2) {
                // Migrations may drop or recreate InputPromptDb, so the four sync triggers are
                // recreated after every migration. IF NOT EXISTS makes this harmless when they
                // survived.
                db.A("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_BEFORE_UPDATE BEFORE UPDATE ON `InputPromptDb` BEGIN DELETE FROM `InputPromptFtsDb` WHERE `docid`=OLD.`rowid`; END")
                db.A("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_BEFORE_DELETE BEFORE DELETE ON `InputPromptDb` BEGIN DELETE FROM `InputPromptFtsDb` WHERE `docid`=OLD.`rowid`; END")
                db.A("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_AFTER_UPDATE AFTER UPDATE ON `InputPromptDb` BEGIN INSERT INTO `InputPromptFtsDb`(`docid`, `keyWord`) VALUES (NEW.`rowid`, NEW.`keyWord`); END")
                db.A("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_InputPromptFtsDb_AFTER_INSERT AFTER INSERT ON `InputPromptDb` BEGIN INSERT INTO `InputPromptFtsDb`(`docid`, `keyWord`) VALUES (NEW.`rowid`, NEW.`keyWord`); END")
            }

            public override fun onValidateSchema(db: a_2): E_2 {
                val _columnsInputPromptDb: MutableMap<String, b_2> =
                    HashMap<String, b_2>(4)
                // Only id takes 1 as the first argument, and the other columns take 0. Every
                // column passes true and 1 as the last two arguments, matching NOT NULL in the
                // create statements.
                _columnsInputPromptDb.put("id", b_2(1, "id", "INTEGER", null, true, 1))
                _columnsInputPromptDb.put("weight", b_2(0, "weight", "INTEGER", null, true, 1))
                _columnsInputPromptDb.put("keyWord", b_2(0, "keyWord", "TEXT", null, true, 1))
                _columnsInputPromptDb.put("prompt", b_2(0, "prompt", "TEXT", null, true, 1))
                val _infoInputPromptDb: f_2 = f_2("InputPromptDb", _columnsInputPromptDb,
                        HashSet(0), HashSet(0))
                val _existingInputPromptDb: f_2 = f_2.a(db, "InputPromptDb")
                // Validation stops at the first mismatching table. The returned message puts the
                // expected and found table info side by side.
                if (!_infoInputPromptDb.equals(_existingInputPromptDb)) {
                    return E_2(false,
                            "InputPromptDb(org.cyridex.aiart.database.model.InputPromptDb).\n Expected:\n" +
                                    _infoInputPromptDb + "\n Found:\n" + _existingInputPromptDb)
                }
                // The FTS table is compared by its column names and the options of its create statement
                val _columnsInputPromptFtsDb: MutableSet<String> = HashSet<String>(1)
                _columnsInputPromptFtsDb.add("keyWord")
                val _createSqlInputPromptFtsDb: String =
                    "CREATE VIRTUAL TABLE IF NOT EXISTS `InputPromptFtsDb` USING FTS4(`keyWord` TEXT NOT NULL, content=`InputPromptDb`)"
                val _infoInputPromptFtsDb: TableIndexInfo = TableIndexInfo(_columnsInputPromptFtsDb,
                        SqlParser.parse(_createSqlInputPromptFtsDb))
                val _ftsColumns: Set<String> = buildSet<String> {
                    // The actual FTS columns are read by name from table_info. If the table is
                    // missing, the set stays empty and the comparison below fails.
                    db.X("PRAGMA table_info(`InputPromptFtsDb`)").use { _cursor ->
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
                // A missing table yields an empty string here rather than a null, so the parsed
                // options differ from the expected ones and validation fails instead of throwing.
                val _sql: String = db.X("SELECT * FROM sqlite_master WHERE `name` = '$_tableName'").use { _cursor ->
                    if (_cursor.moveToFirst()) {
                        _cursor.getString(_cursor.getColumnIndexOrThrow("sql"))
                    } else {
                        ""
                    }
                }
                val _existingInputPromptFtsDb: TableIndexInfo = TableIndexInfo(_ftsColumns,
                        SqlParser.parse(_sql))
                if (!_infoInputPromptFtsDb.equals(_existingInputPromptFtsDb)) {
                    return E_2(false,
                            "InputPromptFtsDb(org.cyridex.aiart.database.model.InputPromptFtsDb).\n Expected:\n" +
                                    _infoInputPromptFtsDb + "\n Found:\n" + _existingInputPromptFtsDb)
                }
                val _columnsNsfwDb: MutableMap<String, b_2> =
                    HashMap<String, b_2>(2)
                _columnsNsfwDb.put("id", b_2(1, "id", "INTEGER", null, true, 1))
                _columnsNsfwDb.put("word", b_2(0, "word", "TEXT", null, true, 1))
                val _infoNsfwDb: f_2 = f_2("NsfwDb", _columnsNsfwDb, HashSet(0), HashSet(0))
                val _existingNsfwDb: f_2 = f_2.a(db, "NsfwDb")
                if (!_infoNsfwDb.equals(_existingNsfwDb)) {
                    return E_2(false,
                            "NsfwDb(org.cyridex.aiart.database.model.NsfwDb).\n Expected:\n" +
                                    _infoNsfwDb + "\n Found:\n" + _existingNsfwDb)
                }
                val _columnsNsfwNegativeDb: MutableMap<String, b_2> =
                    HashMap<String, b_2>(2)
                _columnsNsfwNegativeDb.put("id", b_2(1, "id", "INTEGER", null, true, 1))
                _columnsNsfwNegativeDb.put("word", b_2(0, "word", "TEXT", null, true, 1))
                val _infoNsfwNegativeDb: f_2 = f_2("NsfwNegativeDb",
                        _columnsNsfwNegativeDb, HashSet(0), HashSet(0))
                val _existingNsfwNegativeDb: f_2 = f_2.a(db, "NsfwNegativeDb")
                if (!_infoNsfwNegativeDb.equals(_existingNsfwNegativeDb)) {
                    return E_2(false,
                            "NsfwNegativeDb(org.cyridex.aiart.database.model.NsfwNegativeDb).\n Expected:\n" +
                                    _infoNsfwNegativeDb + "\n Found:\n" + _existingNsfwNegativeDb)
                }
                val _columnsNsfwRiskyDb: MutableMap<String, b_2> =
                    HashMap<String, b_2>(2)
                _columnsNsfwRiskyDb.put("id", b_2(1, "id", "INTEGER", null, true, 1))
                _columnsNsfwRiskyDb.put("word", b_2(0, "word", "TEXT", null, true, 1))
                val _infoNsfwRiskyDb: f_2 = f_2("NsfwRiskyDb", _columnsNsfwRiskyDb,
                        HashSet(0), HashSet(0))
                val _existingNsfwRiskyDb: f_2 = f_2.a(db, "NsfwRiskyDb")
                if (!_infoNsfwRiskyDb.equals(_existingNsfwRiskyDb)) {
                    return E_2(false,
                            "NsfwRiskyDb(org.cyridex.aiart.database.model.NsfwRiskyDb).\n Expected:\n" +
                                    _infoNsfwRiskyDb + "\n Found:\n" + _existingNsfwRiskyDb)
                }
                return E_2(true, null)
            }
        }, "af15b37c46d304fbfcb74e53c4c3e162", "c8e669935855f8bbc5686269a7f782cb")
        val _configBuilder: ConfigBuilder = ConfigBuilder(config.a, 29)
        _configBuilder.name = config.b
        _configBuilder.callback = _openCallback
        val _sqliteConfig: HelperConfig = _configBuilder.build()
        return config.c.j(_sqliteConfig)
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(1)
        // The FTS table is mapped to its content table, so writes to InputPromptDb also notify
        // observers of InputPromptFtsDb.
        _shadowTablesMap.put("InputPromptFtsDb", "InputPromptDb")
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap<String, MutableSet<String>>(0)
        // Every table name, including the virtual table, is listed so that each one can be
        // observed.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "InputPromptDb", "InputPromptFtsDb", "NsfwDb", "NsfwNegativeDb", "NsfwRiskyDb")
    }

    public override fun clearAllTables() {
        // This must not run on the main thread; the work below holds a write transaction and may
        // end with a VACUUM.
        super.assertNotMainThread()
        val _db: a_2 = super.getOpenHelper().getWritableDatabase()
        try {
            super.beginTransaction()
            _db.A("DELETE FROM `InputPromptDb`")
            // InputPromptFtsDb is emptied explicitly after the content table, because its index is
            // not cleared by the earlier DELETE.
            _db.A("DELETE FROM `InputPromptFtsDb`")
            _db.A("DELETE FROM `NsfwDb`")
            _db.A("DELETE FROM `NsfwNegativeDb`")
            _db.A("DELETE FROM `NsfwRiskyDb`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint and the conditional VACUUM run in finally, after the transaction has
            // ended, so they happen even when a delete fails. VACUUM cannot run inside a
            // transaction.
            _db.X("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.f0()) {
                _db.A("VACUUM")
            }
        }
    }

    public override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
        // Each DAO type maps to the converters its implementation reports as required.
        val _typeConvertersMap: MutableMap<Class<*>, MutableList<Class<*>>> = HashMap<Class<*>, MutableList<Class<*>>>()
        _typeConvertersMap.put(InputPromptDao::class.java, InputPromptDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(NsfwDao::class.java, NsfwDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(NsfwNegativeDao::class.java,
                NsfwNegativeDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(NsfwRiskyDao::class.java, NsfwRiskyDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<Any>> {
        // Both sets are empty, so no auto-migration specs are required and no auto-migrations are
        // supplied.
        val _autoMigrationSpecsSet: MutableSet<Class<Any>> = HashSet<Class<Any>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: MutableMap<Class<Any>, Any>): MutableList<q3.a_2> {
        val _autoMigrations: MutableList<q3.a_2> = ArrayList<q3.a_2>()
        return _autoMigrations
    }

    public override fun promptDao(): InputPromptDao = _inputPromptDao.value

    public override fun nsfwDao(): NsfwDao = _nsfwDao.value

    public override fun nsfwNegativeDao(): NsfwNegativeDao = _nsfwNegativeDao.value

    public override fun nsfwRiskyDao(): NsfwRiskyDao = _nsfwRiskyDao.value
}
