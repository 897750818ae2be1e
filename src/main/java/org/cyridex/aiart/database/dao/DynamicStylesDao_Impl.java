/*
 * Implements the dynamic-style DAO on a Room database. Writes go through entity adapters or shared
 * DELETE statements, each in its own transaction on Room's coroutine executor. The combined saves
 * run the inherited logic inside withTransaction. Every read path, whether suspend, Flow or
 * blocking, goes through readStylesInTransaction. That method reads the style rows and then
 * batch-loads their info, prompts and aspect-ratio rows into maps keyed by serverIdName, so each
 * style returns with all its related rows.
 */
package org.cyridex.aiart.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.cyridex.aiart.database.model.dynamic_style.DynamicStyleAspectRatioDb;
import org.cyridex.aiart.database.model.dynamic_style.DynamicStyleDb;
import org.cyridex.aiart.database.model.dynamic_style.DynamicStyleInfoDb;
import org.cyridex.aiart.database.model.dynamic_style.DynamicStylePromptsDb;
import org.cyridex.aiart.database.model.dynamic_style.DynamicStyleWithInfoRelation;

/**
 * Room DAO for the dynamic styles: DynamicStyleDb rows with their info, prompts and aspect-ratio
 * rows, which are linked by dynamicStyleId to DynamicStyleDb.serverIdName.
 */
public final class DynamicStylesDao_Impl extends DynamicStylesDao {
  private final RoomDatabase __db;

  /**
   * Uses the same bind helper as the update adapter, so both statements keep one column order.
   */
  private final EntityInsertionAdapter<DynamicStyleDb> __insertionAdapterOfDynamicStyleDb;

  private final EntityInsertionAdapter<DynamicStylePromptsDb> __insertionAdapterOfDynamicStylePromptsDb;

  private final EntityInsertionAdapter<DynamicStyleAspectRatioDb> __insertionAdapterOfDynamicStyleAspectRatioDb;

  private final EntityDeletionOrUpdateAdapter<DynamicStyleDb> __updateAdapterOfDynamicStyleDb;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllStyles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAspectRatios;

  public DynamicStylesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDynamicStyleDb = new EntityInsertionAdapter<DynamicStyleDb>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a conflicting row throw; inside insert's transaction this skips
        // setTransactionSuccessful, so the whole list rolls back.
        return "INSERT OR ABORT INTO `DynamicStyleDb` (`serverIdName`,`folderId`,`isPrem`,`previewPath`,`optimizedInputImageWidth`,`title`,`generationType`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DynamicStyleDb entity) {
        bindDynamicStyleDb(statement, entity);
      }
    };
    this.__insertionAdapterOfDynamicStylePromptsDb = new EntityInsertionAdapter<DynamicStylePromptsDb>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new id; any other id is
        // stored as given. For example, id 0 gets the next free id, while id 5 is inserted as 5.
        return "INSERT OR ABORT INTO `DynamicStylePromptsDb` (`id`,`dynamicStyleId`,`prompts`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DynamicStylePromptsDb entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getDynamicStyleId());
        statement.bindString(3, entity.getPrompts());
      }
    };
    this.__insertionAdapterOfDynamicStyleAspectRatioDb = new EntityInsertionAdapter<DynamicStyleAspectRatioDb>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Applies the same rule as the prompts insert: an id of 0 means SQLite assigns the id.
        return "INSERT OR ABORT INTO `DynamicStyleAspectRatioDb` (`id`,`dynamicStyleId`,`aspectRatio`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DynamicStyleAspectRatioDb entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getDynamicStyleId());
        statement.bindString(3, entity.getAspectRatio());
      }
    };
    this.__updateAdapterOfDynamicStyleDb = new EntityDeletionOrUpdateAdapter<DynamicStyleDb>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list rewrites serverIdName with the value that the WHERE clause matches, so
        // update can never change a style's key.
        return "UPDATE OR ABORT `DynamicStyleDb` SET `serverIdName` = ?,`folderId` = ?,`isPrem` = ?,`previewPath` = ?,`optimizedInputImageWidth` = ?,`title` = ?,`generationType` = ? WHERE `serverIdName` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DynamicStyleDb entity) {
        bindDynamicStyleDb(statement, entity);
        // Index 8 is the key of the WHERE clause.
        statement.bindString(8, entity.getServerIdName());
      }
    };
    // Removes style rows only; this statement does not touch the info, prompts and aspect-ratio
    // tables.
    this.__preparedStmtOfRemoveAllStyles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM DynamicStyleDb";
      }
    };
    // Clears the whole aspect-ratio table, whatever style the rows belong to.
    this.__preparedStmtOfDeleteAspectRatios = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM DynamicStyleAspectRatioDb";
      }
    };
  }

  // Binds the seven DynamicStyleDb columns at indices 1 to 7, in the column order of the queries.
  private static void bindDynamicStyleDb(@NonNull final SupportSQLiteStatement statement,
      @NonNull final DynamicStyleDb entity) {
    statement.bindString(1, entity.getServerIdName());
    statement.bindString(2, entity.getFolderId());
    // isPrem is stored as 1 or 0.
    statement.bindLong(3, entity.isPrem() ? 1 : 0);
    statement.bindString(4, entity.getPreviewPath());
    // The nullable Boolean is stored as NULL, 0 or 1, so null survives a round trip;
    // readStylesInTransaction maps it back the same way.
    final Boolean _tmpOptimized = entity.getOptimizedInputImageWidth();
    if (_tmpOptimized == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, _tmpOptimized ? 1 : 0);
    }
    statement.bindString(6, entity.getTitle());
    statement.bindString(7, entity.getGenerationType());
  }

  @Override
  public Object insert(final List<DynamicStyleDb> styles, final Continuation<? super Unit> $completion) {
    // The true flag marks this as a transaction call; the explicit begin and end make the batch
    // all-or-nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDynamicStyleDb.insert(styles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final DynamicStyleDb style, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns how many rows changed, and that count is dropped here, so a style with
          // no stored row updates nothing and raises no error.
          __updateAdapterOfDynamicStyleDb.handle(style);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertPrompts(final DynamicStylePromptsDb prompts, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts a single prompts row, unlike the list-based style and aspect-ratio inserts.
          __insertionAdapterOfDynamicStylePromptsDb.insert(prompts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAspectRatios(final List<DynamicStyleAspectRatioDb> aspectRatios,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDynamicStyleAspectRatioDb.insert(aspectRatios);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object removeAllStyles(final Continuation<? super Unit> $completion) {
    // Both deletes share executeShared, so each prepared DELETE is compiled once and reused across
    // calls.
    return executeShared(__preparedStmtOfRemoveAllStyles, $completion);
  }

  @Override
  public Object deleteAspectRatios(final Continuation<? super Unit> $completion) {
    return executeShared(__preparedStmtOfDeleteAspectRatios, $completion);
  }

  // Runs one shared DELETE statement in its own transaction and releases it afterwards.
  private Object executeShared(final SharedSQLiteStatement shared,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in the outer
        // finally, after endTransaction, so it returns to its holder even when the delete throws.
        final SupportSQLiteStatement _stmt = shared.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          shared.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object saveStyleWithInfo(final DynamicStyleDb styleDb, final DynamicStylePromptsDb promptsDb,
      final Continuation<? super Unit> $completion) {
    // The inherited saveStyleWithInfo runs inside withTransaction, so all its database work
    // commits or rolls back as one unit.
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> DynamicStylesDao_Impl.super.saveStyleWithInfo(styleDb, promptsDb, __cont), $completion);
  }

  @Override
  public Object saveStyles(final List<DynamicStyleDb> stylesDb,
      final List<DynamicStyleAspectRatioDb> aspectRatiosDb, final Continuation<? super Unit> $completion) {
    // Likewise runs the inherited saveStyles as one transaction, so styles and aspect ratios are
    // written together or not at all.
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> DynamicStylesDao_Impl.super.saveStyles(stylesDb, aspectRatiosDb, __cont), $completion);
  }

  @Override
  public Object getStyles(final Continuation<? super List<DynamicStyleWithInfoRelation>> $completion) {
    // There is no ORDER BY, so the list follows SQLite's row order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DynamicStyleDb", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The cancellation signal lets a cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<DynamicStyleWithInfoRelation>>() {
      @Override
      @NonNull
      public List<DynamicStyleWithInfoRelation> call() throws Exception {
        try {
          return readStylesInTransaction(_statement);
        } finally {
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<DynamicStyleWithInfoRelation>> getStylesFlow() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DynamicStyleDb", 0);
    // Room re-runs the callable whenever any of these four tables changes, so an edit to info,
    // prompts or aspect ratios also re-emits the full list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"DynamicStyleInfoDb",
        "DynamicStylePromptsDb", "DynamicStyleAspectRatioDb", "DynamicStyleDb"}, new Callable<List<DynamicStyleWithInfoRelation>>() {
      @Override
      @NonNull
      public List<DynamicStyleWithInfoRelation> call() throws Exception {
        return readStylesInTransaction(_statement);
      }

      // Every re-run reuses the same statement, so it is released only when the callable is
      // finalized, not after each emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @Nullable
  public DynamicStyleWithInfoRelation getById(final String id) {
    // Blocking lookup by serverIdName; it returns the first matching style, or null when none
    // matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DynamicStyleDb WHERE serverIdName = ?", 1);
    _statement.bindString(1, id);
    // Room throws here if a suspending transaction is active, because this blocking read runs
    // outside it.
    __db.assertNotSuspendingTransaction();
    try {
      final List<DynamicStyleWithInfoRelation> _list = readStylesInTransaction(_statement);
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _statement.release();
    }
  }

  // Reads the style rows of the query and their related rows in one transaction.
  private List<DynamicStyleWithInfoRelation> readStylesInTransaction(final RoomSQLiteQuery _statement) {
    // The transaction keeps the style query and the three relation queries on one consistent view
    // of the tables.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column indices are looked up by name once; a missing column throws
        // IllegalArgumentException.
        final int _cursorIndexOfServerIdName = CursorUtil.getColumnIndexOrThrow(_cursor, "serverIdName");
        final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
        final int _cursorIndexOfIsPrem = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrem");
        final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
        final int _cursorIndexOfOptimizedInputImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedInputImageWidth");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfGenerationType = CursorUtil.getColumnIndexOrThrow(_cursor, "generationType");
        final ArrayMap<String, DynamicStyleInfoDb> _collectionInfo = new ArrayMap<String, DynamicStyleInfoDb>();
        final ArrayMap<String, DynamicStylePromptsDb> _collectionPrompts = new ArrayMap<String, DynamicStylePromptsDb>();
        final ArrayMap<String, ArrayList<DynamicStyleAspectRatioDb>> _collectionAspectRatios = new ArrayMap<String, ArrayList<DynamicStyleAspectRatioDb>>();
        // The first pass registers every serverIdName as a map key, and duplicate keys collapse
        // into one. Each key gets its own empty aspect-ratio list, so a style without ratios
        // receives an empty list, not null.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfServerIdName);
          _collectionInfo.put(_tmpKey, null);
          _collectionPrompts.put(_tmpKey, null);
          if (!_collectionAspectRatios.containsKey(_tmpKey)) {
            _collectionAspectRatios.put(_tmpKey, new ArrayList<DynamicStyleAspectRatioDb>());
          }
        }
        // Rewinds the cursor so the second pass reads the same rows again after the relation maps
        // are filled.
        _cursor.moveToPosition(-1);
        // Each fetch fills its map in place. Info and prompts stay null for a style with no row,
        // while aspect ratios are appended to the lists prepared above.
        __fetchRelationshipDynamicStyleInfoDb(_collectionInfo);
        __fetchRelationshipDynamicStylePromptsDb(_collectionPrompts);
        __fetchRelationshipDynamicStyleAspectRatioDb(_collectionAspectRatios);
        final List<DynamicStyleWithInfoRelation> _result = new ArrayList<DynamicStyleWithInfoRelation>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Boolean _tmpOptimized;
          // Keeps SQL NULL as a null Boolean instead of reading it as 0 (false).
          if (_cursor.isNull(_cursorIndexOfOptimizedInputImageWidth)) {
            _tmpOptimized = null;
          } else {
            _tmpOptimized = _cursor.getInt(_cursorIndexOfOptimizedInputImageWidth) != 0;
          }
          final DynamicStyleDb _tmpStyle = new DynamicStyleDb(
              _cursor.getString(_cursorIndexOfServerIdName),
              _cursor.getString(_cursorIndexOfFolderId),
              _cursor.getInt(_cursorIndexOfIsPrem) != 0,
              _cursor.getString(_cursorIndexOfPreviewPath),
              _tmpOptimized,
              _cursor.getString(_cursorIndexOfTitle),
              _cursor.getString(_cursorIndexOfGenerationType));
          final String _tmpKey = _tmpStyle.getServerIdName();
          // For example, a style "a" with two aspect-ratio rows and no info row yields info null,
          // its prompts row or null, and a list of two ratios.
          _result.add(new DynamicStyleWithInfoRelation(_tmpStyle, _collectionInfo.get(_tmpKey),
              _collectionPrompts.get(_tmpKey), _collectionAspectRatios.get(_tmpKey)));
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Builds "SELECT columns FROM table WHERE dynamicStyleId IN (?,...)" for the keys of the map and
  // binds them in key order.
  private RoomSQLiteQuery acquireByStyleIds(final String columnsAndTable, final Set<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ").append(columnsAndTable).append(" WHERE `dynamicStyleId` IN (");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The query comes from Room's shared pool; each caller releases it in its finally block.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : keys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    return _stmt;
  }

  private void __fetchRelationshipDynamicStyleInfoDb(@NonNull final ArrayMap<String, DynamicStyleInfoDb> _map) {
    // An empty map means there are no styles, so no query is run.
    if (_map.isEmpty()) {
      return;
    }
    // When there are more keys than the bind-parameter limit, RelationUtil splits the map into
    // chunks and calls this method on each chunk, so no single query exceeds the limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDynamicStyleInfoDb(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final RoomSQLiteQuery _stmt = acquireByStyleIds(
        "`id`,`dynamicStyleId`,`previewPath`,`subtitle`,`description` FROM `DynamicStyleInfoDb`", _map.keySet());
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Column 1 is dynamicStyleId. Rows whose key is not in the map are skipped, and if a style
        // has several info rows, the last one read wins.
        final String _tmpKey = _cursor.getString(1);
        if (_map.containsKey(_tmpKey)) {
          _map.put(_tmpKey, new DynamicStyleInfoDb(_cursor.getLong(0), _cursor.getString(1),
              _cursor.getString(2), _cursor.getString(3), _cursor.getString(4)));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  private void __fetchRelationshipDynamicStylePromptsDb(@NonNull final ArrayMap<String, DynamicStylePromptsDb> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDynamicStylePromptsDb(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final RoomSQLiteQuery _stmt = acquireByStyleIds(
        "`id`,`dynamicStyleId`,`prompts` FROM `DynamicStylePromptsDb`", _map.keySet());
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(1);
        // As with info, rows for unknown keys are skipped, and the last prompts row read for a key
        // wins.
        if (_map.containsKey(_tmpKey)) {
          _map.put(_tmpKey, new DynamicStylePromptsDb(_cursor.getLong(0), _cursor.getString(1),
              _cursor.getString(2)));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  private void __fetchRelationshipDynamicStyleAspectRatioDb(
      @NonNull final ArrayMap<String, ArrayList<DynamicStyleAspectRatioDb>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The true flag marks the values as lists, unlike the single-row info and prompts fetches,
      // which pass false.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipDynamicStyleAspectRatioDb(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final RoomSQLiteQuery _stmt = acquireByStyleIds(
        "`id`,`dynamicStyleId`,`aspectRatio` FROM `DynamicStyleAspectRatioDb`", _map.keySet());
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Rows are appended to the list created for their key in the first pass, so every aspect
        // ratio of a style is kept, in the order SQLite returns them.
        final ArrayList<DynamicStyleAspectRatioDb> _tmpRelation = _map.get(_cursor.getString(1));
        if (_tmpRelation != null) {
          _tmpRelation.add(new DynamicStyleAspectRatioDb(_cursor.getLong(0), _cursor.getString(1),
              _cursor.getString(2)));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // An empty list means these entities need no type converters.
    return Collections.emptyList();
  }
}
