/*
 * Maps rows of the AvatarSmallPackStyleDb table to and from AvatarSmallPackStyleDb objects on top
 * of Room. The constructor builds three reusable SQL helpers, which the suspending write methods
 * then use: an insert-or-replace adapter, an update adapter and a delete-all statement. Each write
 * runs inside its own explicit transaction through CoroutinesRoom.execute. Reads copy each cursor
 * column into a new AvatarSmallPackStyleDb. A nullable integer column is turned into a nullable
 * Boolean the same way in the one-shot, blocking and Flow queries. All helpers share the single
 * database handle passed to the constructor.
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
import androidx.annotation.Nullable;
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




import org.cyridex.aiart.database.model.avatars.styles.AvatarSmallPackStyleDb;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AvatarSmallPackStyleDao_Impl extends AvatarSmallPackStyleDao {
  // Database handle that every adapter, statement and query here is bound to; transactions are
  // begun and ended on it.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row that hits a uniqueness conflict is deleted and the new
  // one is written instead of the insert failing.
  private final EntityInsertionAdapter<AvatarSmallPackStyleDb> __insertionAdapterOfAvatarSmallPackStyleDb;

  // Used by update(); rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<AvatarSmallPackStyleDb> __updateAdapterOfAvatarSmallPackStyleDb;

  // Delete-all statement that is compiled once and reused; it must be acquired and released around
  // each use.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public AvatarSmallPackStyleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvatarSmallPackStyleDb = new EntityInsertionAdapter<AvatarSmallPackStyleDb>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder order here fixes the bind indexes below: 1 id, 2 isPoseControlled, 3
        // avatarsCount, 4 previewPath, 5 styleId, 6 title.
        return "INSERT OR REPLACE INTO `AvatarSmallPackStyleDb` (`id`,`isPoseControlled`,`avatarsCount`,`previewPath`,`styleId`,`title`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AvatarSmallPackStyleDb entity) {
        statement.bindString(1, entity.getId());
        // The nullable Boolean becomes SQL NULL, 1 or 0, so null is kept apart from false; for
        // example, false is stored as 0 and null as NULL.
        final Integer _tmp = entity.isPoseControlled() == null ? null : (entity.isPoseControlled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        // avatarsCount is a primitive int, widened to long for binding, so it has no null branch.
        statement.bindLong(3, entity.getAvatarsCount());
        // previewPath, styleId and title are bound with bindString and have no null branch, unlike
        // isPoseControlled.
        statement.bindString(4, entity.getPreviewPath());
        statement.bindString(5, entity.getStyleId());
        statement.bindString(6, entity.getTitle());
      }
    };
    this.__updateAdapterOfAvatarSmallPackStyleDb = new EntityDeletionOrUpdateAdapter<AvatarSmallPackStyleDb>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list also writes id, and the WHERE clause matches on the entity's own id, so the
        // row is found by the id it already carries.
        return "UPDATE OR REPLACE `AvatarSmallPackStyleDb` SET `id` = ?,`isPoseControlled` = ?,`avatarsCount` = ?,`previewPath` = ?,`styleId` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AvatarSmallPackStyleDb entity) {
        statement.bindString(1, entity.getId());
        final Integer _tmp = entity.isPoseControlled() == null ? null : (entity.isPoseControlled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        statement.bindLong(3, entity.getAvatarsCount());
        statement.bindString(4, entity.getPreviewPath());
        statement.bindString(5, entity.getStyleId());
        statement.bindString(6, entity.getTitle());
        // The seventh placeholder is the WHERE id, which is bound to the same value as the SET id
        // at index 1.
        statement.bindString(7, entity.getId());
      }
    };
    // Has no WHERE clause, so every row in the table is removed.
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM AvatarSmallPackStyleDb";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final AvatarSmallPackStyleDb style,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the callable as a transactional write. The explicit begin/end below means
    // the row is kept only if setTransactionSuccessful is reached.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAvatarSmallPackStyleDb.insert(style);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // If insert throws, endTransaction runs without the success mark, so the transaction is
          // rolled back and the exception reaches the caller.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<AvatarSmallPackStyleDb> styles,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so a failure part way through rolls back
          // every row; an empty list commits nothing.
          __insertionAdapterOfAvatarSmallPackStyleDb.insert(styles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final AvatarSmallPackStyleDb style,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and that count is dropped here; when no row
          // has this id nothing changes and no error is raised.
          __updateAdapterOfAvatarSmallPackStyleDb.handle(style);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // withTransaction makes DAO calls made by the inherited body join one transaction, so they
  // commit or roll back together.
  @Override
  public Object saveAvatarSmallPackStyles(final List<AvatarSmallPackStyleDb> styles,
      final Continuation<? super Unit> $completion) {
    // Runs the inherited default implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AvatarSmallPackStyleDao_Impl.super.saveAvatarSmallPackStyles(styles, __cont), $completion);
  }

  @Override
  public Object removeAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired first and released in the outer finally, so it goes
        // back to the pool even when the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Returns the count of deleted rows, which this method ignores; on an empty table the
            // count is zero and the commit still happens.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAvatarSmallPackStyle(final String styleId,
      final Continuation<? super AvatarSmallPackStyleDb> $completion) {
    // Looks up rows by styleId, not by id; only the first matching row is used.
    final String _sql = "SELECT * FROM AvatarSmallPackStyleDb WHERE styleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, styleId);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means the read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AvatarSmallPackStyleDb>() {
      @Override
      @Nullable
      public AvatarSmallPackStyleDb call() throws Exception {
        // The query runs inside the callable, so it happens off the caller's thread each time the
        // method is awaited.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsPoseControlled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPoseControlled");
          final int _cursorIndexOfAvatarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarsCount");
          final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final AvatarSmallPackStyleDb _result;
          // With no matching row the result is null. If several rows share the styleId, the first
          // one in cursor order is returned.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Boolean _tmpIsPoseControlled;
            final Integer _tmp;
            // A NULL column gives a null Boolean, and any non-zero value gives true; for example,
            // 2 reads as true and 0 as false.
            if (_cursor.isNull(_cursorIndexOfIsPoseControlled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPoseControlled);
            }
            if (_tmp == null) {
              _tmpIsPoseControlled = null;
            } else {
              _tmpIsPoseControlled = _tmp != 0;
            }
            final int _tmpAvatarsCount;
            _tmpAvatarsCount = _cursor.getInt(_cursorIndexOfAvatarsCount);
            final String _tmpPreviewPath;
            _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
            final String _tmpStyleId;
            _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result = new AvatarSmallPackStyleDb(_tmpId,_tmpIsPoseControlled,_tmpAvatarsCount,_tmpPreviewPath,_tmpStyleId,_tmpTitle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is returned to Room's pool once this single read is done.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Blocking read of every row that returns on the calling thread.
  @Override
  public List<AvatarSmallPackStyleDb> getAvatarSmallPackStyles() {
    final String _sql = "SELECT * FROM AvatarSmallPackStyleDb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rejects a blocking query made from inside a suspending withTransaction block.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsPoseControlled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPoseControlled");
      final int _cursorIndexOfAvatarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarsCount");
      final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // Capacity is set from the row count; an empty table gives an empty list, never null.
      final List<AvatarSmallPackStyleDb> _result = new ArrayList<AvatarSmallPackStyleDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AvatarSmallPackStyleDb _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Boolean _tmpIsPoseControlled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPoseControlled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPoseControlled);
        }
        if (_tmp == null) {
          _tmpIsPoseControlled = null;
        } else {
          // Same conversion as the single-row read: NULL gives null, any non-zero value gives
          // true.
          _tmpIsPoseControlled = _tmp != 0;
        }
        final int _tmpAvatarsCount;
        _tmpAvatarsCount = _cursor.getInt(_cursorIndexOfAvatarsCount);
        final String _tmpPreviewPath;
        _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
        final String _tmpStyleId;
        _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item = new AvatarSmallPackStyleDb(_tmpId,_tmpIsPoseControlled,_tmpAvatarsCount,_tmpPreviewPath,_tmpStyleId,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<AvatarSmallPackStyleDb>> getAvatarSmallPackStylesFlow() {
    final String _sql = "SELECT * FROM AvatarSmallPackStyleDb";
    // The query is built once and reused for every re-run of the Flow, so it is not released after
    // each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the AvatarSmallPackStyleDb table and re-runs the callable after any change to
    // it; each emission is a freshly built list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AvatarSmallPackStyleDb"}, new Callable<List<AvatarSmallPackStyleDb>>() {
      @Override
      @NonNull
      public List<AvatarSmallPackStyleDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsPoseControlled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPoseControlled");
          final int _cursorIndexOfAvatarsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarsCount");
          final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final List<AvatarSmallPackStyleDb> _result = new ArrayList<AvatarSmallPackStyleDb>(_cursor.getCount());
          // Rows are added in cursor order. No ORDER BY is given, so that order is whatever SQLite
          // returns.
          while (_cursor.moveToNext()) {
            final AvatarSmallPackStyleDb _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Boolean _tmpIsPoseControlled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPoseControlled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPoseControlled);
            }
            if (_tmp == null) {
              _tmpIsPoseControlled = null;
            } else {
              _tmpIsPoseControlled = _tmp != 0;
            }
            final int _tmpAvatarsCount;
            _tmpAvatarsCount = _cursor.getInt(_cursorIndexOfAvatarsCount);
            final String _tmpPreviewPath;
            _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
            final String _tmpStyleId;
            _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item = new AvatarSmallPackStyleDb(_tmpId,_tmpIsPoseControlled,_tmpAvatarsCount,_tmpPreviewPath,_tmpStyleId,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the shared query must stay usable for the next
          // emission.
          _cursor.close();
        }
      }

      // The reused query is released only when this callable is finalized, which ties its lifetime
      // to the Flow's callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because no type converters are used here; the Boolean column is
    // converted by hand in each read and bind.
    return Collections.emptyList();
  }
}
