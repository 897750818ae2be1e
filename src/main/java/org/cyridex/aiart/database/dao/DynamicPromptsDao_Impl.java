/*
 * Stores and reads DynamicPromptDb rows in a Room table of the same name. The constructor builds
 * an insert adapter, an update adapter and a shared delete statement once, and every write method
 * reuses them on the RoomDatabase passed in. Each suspend write runs on Room's coroutine path and
 * commits only if it finishes without throwing. Reads turn each cursor row into a DynamicPromptDb,
 * with prompt and chanceOfGoodResult as the only columns that may be null. getPromptsFlow re-runs
 * its query after each change to the table, while getPromptsById is a blocking call.
 */
package org.cyridex.aiart.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.RelationUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;



import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;


import org.cyridex.aiart.database.model.DynamicPromptDb;



public final class DynamicPromptsDao_Impl extends DynamicPromptsDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting an entity whose key matches a stored row replaces that
   * row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDynamicPromptDb;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDynamicPromptDb;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllPrompts;

  public DynamicPromptsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDynamicPromptDb = new EntityInsertionAdapter<DynamicPromptDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DynamicPromptDb` (`id`,`styleServerId`,`previewPath`,`prompt`,`chanceOfGoodResult`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DynamicPromptDb entity) {
        // Parameter positions follow the column list in createQuery: id, styleServerId and
        // previewPath are bound as strings directly, and only prompt and chanceOfGoodResult get a
        // null check that binds SQL NULL.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getStyleServerId());
        statement.bindString(3, entity.getPreviewPath());
        if (entity.getPrompt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPrompt());
        }
        if (entity.getChanceOfGoodResult() == null) {
          statement.bindNull(5);
        } else {
          // The Integer is widened to a long for binding, and the read methods turn it back into
          // an int with getInt.
          statement.bindLong(5, entity.getChanceOfGoodResult());
        }
      }
    };
    this.__updateAdapterOfDynamicPromptDb = new EntityDeletionOrUpdateAdapter<DynamicPromptDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR REPLACE means that if the new values clash with another row's unique key, that
        // row is removed and the update still goes through.
        return "UPDATE OR REPLACE `DynamicPromptDb` SET `id` = ?,`styleServerId` = ?,`previewPath` = ?,`prompt` = ?,`chanceOfGoodResult` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DynamicPromptDb entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getStyleServerId());
        statement.bindString(3, entity.getPreviewPath());
        if (entity.getPrompt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPrompt());
        }
        if (entity.getChanceOfGoodResult() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getChanceOfGoodResult());
        }
        // The WHERE parameter comes from the same getId() as the SET value, so the update finds
        // its row by the entity's current id. If no row has that id, nothing changes.
        statement.bindString(6, entity.getId());
      }
    };
    // One compiled statement is shared across calls, so every acquire must be paired with a
    // release.
    this.__preparedStmtOfRemoveAllPrompts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM DynamicPromptDb";
        return _query;
      }
    };
  }

  @Override
  public Object insertPrompt(final DynamicPromptDb prompt,
      final Continuation<? super Long> $completion) {
    // The true flag makes Room run the callable as a transaction. The explicit begin and end calls
    // mean the insert is kept only if setTransactionSuccessful runs before endTransaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the inserted row. When an existing row is replaced, this
          // is the id of the new row.
          final Long _result = __insertionAdapterOfDynamicPromptDb.insertAndReturnId(prompt);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertPrompts(final List<DynamicPromptDb> prompts,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in under one transaction, so an exception on any row skips
          // setTransactionSuccessful, and endTransaction rolls back every row of the batch. An
          // empty list commits nothing.
          __insertionAdapterOfDynamicPromptDb.insert(prompts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePrompt(final DynamicPromptDb prompt,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, but that count is dropped, so the caller
          // cannot tell whether any row matched.
          __updateAdapterOfDynamicPromptDb.handle(prompt);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object removeAllPrompts(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the shared slot even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllPrompts.acquire();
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
          __preparedStmtOfRemoveAllPrompts.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Any suspend call of this DAO made by the inherited body joins the same transaction, so those
   * writes commit or roll back together.
   */
  @Override
  public Object savePrompts(final List<DynamicPromptDb> prompts,
      final Continuation<? super Unit> $completion) {
    // Runs the inherited implementation inside a database transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DynamicPromptsDao_Impl.super.savePrompts(prompts, __cont), $completion);
  }

  @Override
  public Object getAllPrompts(final Continuation<? super List<DynamicPromptDb>> $completion) {
    final String _sql = "SELECT * FROM DynamicPromptDb";
    // Takes a pooled query object with zero arguments, and the finally block below must release it
    // back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine triggers this signal, which aborts the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DynamicPromptDb>>() {
      @Override
      @NonNull
      public List<DynamicPromptDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name once before the loop. A missing column throws
          // instead of returning wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStyleServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleServerId");
          final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
          final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
          final int _cursorIndexOfChanceOfGoodResult = CursorUtil.getColumnIndexOrThrow(_cursor, "chanceOfGoodResult");
          // The capacity comes from the row count, and an empty table gives an empty list rather
          // than null.
          final List<DynamicPromptDb> _result = new ArrayList<DynamicPromptDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpStyleServerId;
            _tmpStyleServerId = _cursor.getString(_cursorIndexOfStyleServerId);
            final String _tmpPreviewPath;
            _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
            final String _tmpPrompt;
            // Only the nullable columns are checked with isNull. For example, a stored NULL prompt
            // becomes a Java null instead of a string.
            if (_cursor.isNull(_cursorIndexOfPrompt)) {
              _tmpPrompt = null;
            } else {
              _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
            }
            final Integer _tmpChanceOfGoodResult;
            if (_cursor.isNull(_cursorIndexOfChanceOfGoodResult)) {
              _tmpChanceOfGoodResult = null;
            } else {
              _tmpChanceOfGoodResult = _cursor.getInt(_cursorIndexOfChanceOfGoodResult);
            }
            _result.add(new DynamicPromptDb(_tmpId,_tmpStyleServerId,_tmpPreviewPath,_tmpPrompt,_tmpChanceOfGoodResult));
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is used once here, so it is released right after the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow getPromptsFlow() {
    final String _sql = "SELECT * FROM DynamicPromptDb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array registers DynamicPromptDb with Room's change tracking, so each write to
    // that table re-runs the callable and the flow emits a fresh full list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {
      "DynamicPromptDb"
    }, new Callable<List<DynamicPromptDb>>() {
      @Override
      @NonNull
      public List<DynamicPromptDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStyleServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleServerId");
          final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
          final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
          final int _cursorIndexOfChanceOfGoodResult = CursorUtil.getColumnIndexOrThrow(_cursor, "chanceOfGoodResult");
          final List<DynamicPromptDb> _result = new ArrayList<DynamicPromptDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpStyleServerId;
            _tmpStyleServerId = _cursor.getString(_cursorIndexOfStyleServerId);
            final String _tmpPreviewPath;
            _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
            final String _tmpPrompt;
            if (_cursor.isNull(_cursorIndexOfPrompt)) {
              _tmpPrompt = null;
            } else {
              _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
            }
            final Integer _tmpChanceOfGoodResult;
            if (_cursor.isNull(_cursorIndexOfChanceOfGoodResult)) {
              _tmpChanceOfGoodResult = null;
            } else {
              _tmpChanceOfGoodResult = _cursor.getInt(_cursorIndexOfChanceOfGoodResult);
            }
            _result.add(new DynamicPromptDb(_tmpId,_tmpStyleServerId,_tmpPreviewPath,_tmpPrompt,_tmpChanceOfGoodResult));
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the same statement is needed for the
          // next re-run.
          _cursor.close();
        }
      }

      // The shared query is released only when this callable object is finalized, since every
      // emission of the flow reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * This is a blocking call that returns the first row whose id matches, or null when no row
   * matches.
   */
  @Override
  public DynamicPromptDb getPromptsById(final String id) {
    final String _sql = "SELECT * FROM DynamicPromptDb WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Room throws here if a suspending transaction is open, which stops this blocking read from
    // running outside that transaction's context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStyleServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleServerId");
      final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
      final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
      final int _cursorIndexOfChanceOfGoodResult = CursorUtil.getColumnIndexOrThrow(_cursor, "chanceOfGoodResult");
      final DynamicPromptDb _result;
      // moveToFirst reads at most one row. If it returns false the result is null, and any further
      // matching rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpStyleServerId;
        _tmpStyleServerId = _cursor.getString(_cursorIndexOfStyleServerId);
        final String _tmpPreviewPath;
        _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
        final String _tmpPrompt;
        if (_cursor.isNull(_cursorIndexOfPrompt)) {
          _tmpPrompt = null;
        } else {
          _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
        }
        final Integer _tmpChanceOfGoodResult;
        if (_cursor.isNull(_cursorIndexOfChanceOfGoodResult)) {
          _tmpChanceOfGoodResult = null;
        } else {
          _tmpChanceOfGoodResult = _cursor.getInt(_cursorIndexOfChanceOfGoodResult);
        }
        _result = new DynamicPromptDb(_tmpId,_tmpStyleServerId,_tmpPreviewPath,_tmpPrompt,_tmpChanceOfGoodResult);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because every column maps to a String or an Integer, so no type converter is
   * needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
