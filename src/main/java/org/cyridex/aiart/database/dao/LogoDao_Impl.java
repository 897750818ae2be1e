/*
 * Stores and reads LogoItemDb rows in a SQLite table through Room. It offers suspending insert,
 * update and single-row lookup, blocking list queries, and Flow streams that re-emit when the
 * table changes. Writes go through two adapters built once in the constructor, which turn an
 * entity's type and its two Calendar fields into column values using the shared converter
 * instances. Every read maps each cursor row back the same way and throws IllegalStateException
 * when the type or either date column converts back to null. The blocking reads must run outside a
 * suspending Room transaction, because each one asserts this before querying.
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


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;


import org.cyridex.aiart.database.converters.LogoTypeConverter;
import org.cyridex.aiart.database.converters.NullableCalendarConverter;
import org.cyridex.aiart.database.model.logo.LogoItemDb;
import org.cyridex.aiart.database.model.logo.LogoTypeDb;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogoDao_Impl extends LogoDao {
  // Database handle used for transactions, queries and Flow invalidation in every method; it is
  // set once in the constructor.
  private final RoomDatabase __db;

  // Insert adapter whose statement replaces any row with a clashing key; only insertLogo uses it.
  private final EntityInsertionAdapter<LogoItemDb> __insertionAdapterOfLogoItemDb;

  // Update adapter keyed by logoId; only updateLogo uses it.
  private final EntityDeletionOrUpdateAdapter<LogoItemDb> __updateAdapterOfLogoItemDb;

  // One converter instance, shared by both adapters and every read, maps LogoTypeDb to and from
  // its stored string.
  private final LogoTypeConverter __logoTypeConverter = new LogoTypeConverter();

  // Shared converter between Calendar and a nullable Long column value, used for both date and
  // dateUpdate on writes and reads.
  private final NullableCalendarConverter __nullableCalendarConverter = new NullableCalendarConverter();

  // Both adapters bind columns in the same order: logoId, logoType, date, dateUpdate, dataContent,
  // matching the column lists in their SQL. Changing a list without changing the matching bind
  // indices would write values into the wrong columns.
  public LogoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogoItemDb = new EntityInsertionAdapter<LogoItemDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a bound logoId of 0 into NULL, so 0 acts as "no id yet". If logoId is the
        // table's INTEGER PRIMARY KEY, SQLite then picks a fresh row id, e.g. an entity with id 0
        // inserted into a table whose highest id is 6 normally gets 7. OR REPLACE means an entity
        // with an existing id deletes that row and inserts this one in its place.
        return "INSERT OR REPLACE INTO `LogoItemDb` (`logoId`,`logoType`,`date`,`dateUpdate`,`dataContent`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LogoItemDb entity) {
        // Bound as a plain long; the nullif in the SQL, not this bind, handles the 0 case.
        statement.bindLong(1, entity.getLogoId());
        // A null from the converter is stored as SQL NULL, but every read path throws on a null
        // type, so such a row could no longer be loaded.
        final String _tmp = __logoTypeConverter.fromType(entity.getLogoType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Dates go through the converter as Long and a null result becomes SQL NULL here, yet the
        // read paths reject a null date in the same way as a null type.
        final Long _tmp_1 = __nullableCalendarConverter.fromCalendar(entity.getDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = __nullableCalendarConverter.fromCalendar(entity.getDateUpdate());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        // Bound without a null check, unlike the converted columns, so the entity is expected to
        // carry non-null content.
        statement.bindString(5, entity.getDataContent());
      }
    };
    this.__updateAdapterOfLogoItemDb = new EntityDeletionOrUpdateAdapter<LogoItemDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT backs out only this statement on a constraint violation and raises an error. A
        // logoId with no matching row changes nothing and raises no error.
        return "UPDATE OR ABORT `LogoItemDb` SET `logoId` = ?,`logoType` = ?,`date` = ?,`dateUpdate` = ?,`dataContent` = ? WHERE `logoId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LogoItemDb entity) {
        // Parameters 1 to 5 fill the SET list in the insert adapter's order; parameter 6 is the
        // WHERE key.
        statement.bindLong(1, entity.getLogoId());
        final String _tmp = __logoTypeConverter.fromType(entity.getLogoType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Long _tmp_1 = __nullableCalendarConverter.fromCalendar(entity.getDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = __nullableCalendarConverter.fromCalendar(entity.getDateUpdate());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        statement.bindString(5, entity.getDataContent());
        // The same id goes into both the SET list and the WHERE clause, so an update never moves a
        // row to a new id; it only rewrites the other four columns.
        statement.bindLong(6, entity.getLogoId());
      }
    };
  }

  // inTransaction true makes CoroutinesRoom run the callable on the database's transaction
  // executor as a suspending call. The new row's id is handed back through the continuation.
  @Override
  public Object insertLogo(final LogoItemDb logo, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the row id SQLite reports for the inserted row, and that
          // value goes back to the caller.
          final Long _result = __insertionAdapterOfLogoItemDb.insertAndReturnId(logo);
          // Marking success before returning is what makes endTransaction commit. If
          // insertAndReturnId throws, this line is skipped and the finally block rolls the insert
          // back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the update in its own transaction on the write path. If handle throws, success is never
  // marked and endTransaction rolls the change back.
  @Override
  public Object updateLogo(final LogoItemDb logo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, but the count is dropped and Unit returned,
          // so an update whose logoId matches no row completes normally.
          __updateAdapterOfLogoItemDb.handle(logo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The id is bound before the work is scheduled, so the query is fixed at call time. The call
  // runs without a transaction and resolves to null when no row has that id.
  @Override
  public Object getLogoById(final long logoId, final Continuation<? super LogoItemDb> $completion) {
    final String _sql = "SELECT * FROM LogoItemDb WHERE logoId = ?";
    // acquire hands out a pooled statement sized for one argument; the finally block below must
    // release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, logoId);
    // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LogoItemDb>() {
      @Override
      @Nullable
      public LogoItemDb call() throws Exception {
        // The cursor and the pooled statement are both released in the finally block, whether
        // mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name, so the table's column order does not matter, but a
          // missing column throws here before any row is read.
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logoId");
          final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logoType");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
          final int _cursorIndexOfDataContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataContent");
          final LogoItemDb _result;
          // Only the first row is read, because a logoId lookup is expected to match at most one
          // row. An empty cursor gives null instead of an exception.
          if (_cursor.moveToFirst()) {
            final long _tmpLogoId;
            _tmpLogoId = _cursor.getLong(_cursorIndexOfLogoId);
            final LogoTypeDb _tmpLogoType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLogoType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLogoType);
            }
            final LogoTypeDb _tmp_1 = __logoTypeConverter.toType(_tmp);
            // A stored type that the converter cannot map back, such as a NULL column, surfaces
            // here as IllegalStateException rather than as a null field.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.logo.LogoTypeDb', but it was NULL.");
            } else {
              _tmpLogoType = _tmp_1;
            }
            final Calendar _tmpDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
            }
            // Dates follow the same rule: a NULL date column, or any value the converter maps to
            // null, fails the whole read.
            final Calendar _tmp_3 = __nullableCalendarConverter.toCalendar(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpDate = _tmp_3;
            }
            final Calendar _tmpDateUpdate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdate);
            }
            final Calendar _tmp_5 = __nullableCalendarConverter.toCalendar(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpDateUpdate = _tmp_5;
            }
            final String _tmpDataContent;
            _tmpDataContent = _cursor.getString(_cursorIndexOfDataContent);
            _result = new LogoItemDb(_tmpLogoId,_tmpLogoType,_tmpDate,_tmpDateUpdate,_tmpDataContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Releasing returns the RoomSQLiteQuery to Room's shared pool, so the statement must not
          // be used after this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Blocking read of every row, in whatever order SQLite returns them; the work runs on the
  // caller's thread.
  @Override
  public List<LogoItemDb> getLogos() {
    final String _sql = "SELECT * FROM LogoItemDb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast when the caller is inside a suspending Room transaction, where this blocking
    // query is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logoId");
      final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logoType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
      final int _cursorIndexOfDataContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataContent");
      // Sized from getCount, so a table of n rows fills the list without resizing. An empty table
      // gives an empty list, never null.
      final List<LogoItemDb> _result = new ArrayList<LogoItemDb>(_cursor.getCount());
      // Each row goes through the same null checks as the single lookup, so one bad row aborts the
      // whole list with an exception.
      while (_cursor.moveToNext()) {
        final LogoItemDb _item;
        final long _tmpLogoId;
        _tmpLogoId = _cursor.getLong(_cursorIndexOfLogoId);
        final LogoTypeDb _tmpLogoType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLogoType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLogoType);
        }
        final LogoTypeDb _tmp_1 = __logoTypeConverter.toType(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.logo.LogoTypeDb', but it was NULL.");
        } else {
          _tmpLogoType = _tmp_1;
        }
        final Calendar _tmpDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        final Calendar _tmp_3 = __nullableCalendarConverter.toCalendar(_tmp_2);
        if (_tmp_3 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
        } else {
          _tmpDate = _tmp_3;
        }
        final Calendar _tmpDateUpdate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdate);
        }
        final Calendar _tmp_5 = __nullableCalendarConverter.toCalendar(_tmp_4);
        if (_tmp_5 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
        } else {
          _tmpDateUpdate = _tmp_5;
        }
        final String _tmpDataContent;
        _tmpDataContent = _cursor.getString(_cursorIndexOfDataContent);
        _item = new LogoItemDb(_tmpLogoId,_tmpLogoType,_tmpDate,_tmpDateUpdate,_tmpDataContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike getLogoById, this returns a stream. The query reruns each time a write invalidates the
  // LogoItemDb table, emitting the current row, or null once the row is gone.
  @Override
  public Flow<LogoItemDb> getLogoByIdFlow(final long logoId) {
    final String _sql = "SELECT * FROM LogoItemDb WHERE logoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, logoId);
    // The table-name array tells Room which table's changes trigger a rerun. A write to any
    // LogoItemDb row reruns this query, not only writes to this id.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"LogoItemDb"}, new Callable<LogoItemDb>() {
      @Override
      @Nullable
      public LogoItemDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logoId");
          final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logoType");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
          final int _cursorIndexOfDataContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataContent");
          final LogoItemDb _result;
          if (_cursor.moveToFirst()) {
            final long _tmpLogoId;
            _tmpLogoId = _cursor.getLong(_cursorIndexOfLogoId);
            final LogoTypeDb _tmpLogoType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLogoType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLogoType);
            }
            final LogoTypeDb _tmp_1 = __logoTypeConverter.toType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.logo.LogoTypeDb', but it was NULL.");
            } else {
              _tmpLogoType = _tmp_1;
            }
            final Calendar _tmpDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
            }
            final Calendar _tmp_3 = __nullableCalendarConverter.toCalendar(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpDate = _tmp_3;
            }
            final Calendar _tmpDateUpdate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdate);
            }
            final Calendar _tmp_5 = __nullableCalendarConverter.toCalendar(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpDateUpdate = _tmp_5;
            }
            final String _tmpDataContent;
            _tmpDataContent = _cursor.getString(_cursorIndexOfDataContent);
            _result = new LogoItemDb(_tmpLogoId,_tmpLogoType,_tmpDate,_tmpDateUpdate,_tmpDataContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound to logoId for the next
          // emission.
          _cursor.close();
        }
      }

      // The query is reused on every emission and released only when the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the full sorted list when collected and again after every change to LogoItemDb; an empty
  // table emits an empty list.
  @Override
  public Flow<List<LogoItemDb>> logosList() {
    // Orders by the stored date value, largest first; rows with equal dates come out in no defined
    // order.
    final String _sql = "SELECT * FROM LogoItemDb ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"LogoItemDb"}, new Callable<List<LogoItemDb>>() {
      @Override
      @NonNull
      public List<LogoItemDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logoId");
          final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logoType");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
          final int _cursorIndexOfDataContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataContent");
          final List<LogoItemDb> _result = new ArrayList<LogoItemDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LogoItemDb _item;
            final long _tmpLogoId;
            _tmpLogoId = _cursor.getLong(_cursorIndexOfLogoId);
            final LogoTypeDb _tmpLogoType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLogoType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLogoType);
            }
            final LogoTypeDb _tmp_1 = __logoTypeConverter.toType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.logo.LogoTypeDb', but it was NULL.");
            } else {
              _tmpLogoType = _tmp_1;
            }
            final Calendar _tmpDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
            }
            final Calendar _tmp_3 = __nullableCalendarConverter.toCalendar(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpDate = _tmp_3;
            }
            final Calendar _tmpDateUpdate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdate);
            }
            final Calendar _tmp_5 = __nullableCalendarConverter.toCalendar(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpDateUpdate = _tmp_5;
            }
            final String _tmpDataContent;
            _tmpDataContent = _cursor.getString(_cursorIndexOfDataContent);
            _item = new LogoItemDb(_tmpLogoId,_tmpLogoType,_tmpDate,_tmpDateUpdate,_tmpDataContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every emission and released only when the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of at most count rows. With no ORDER BY, SQLite decides which rows are picked
  // and in what order.
  @Override
  public List<LogoItemDb> getLogos(final int count) {
    final String _sql = "SELECT * FROM LogoItemDb LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // count is bound as a long. A count of 0 returns an empty list, a count of 5 on a three-row
    // table returns all three, and SQLite treats a negative LIMIT as no limit.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logoId");
      final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logoType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
      final int _cursorIndexOfDataContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataContent");
      final List<LogoItemDb> _result = new ArrayList<LogoItemDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogoItemDb _item;
        final long _tmpLogoId;
        _tmpLogoId = _cursor.getLong(_cursorIndexOfLogoId);
        final LogoTypeDb _tmpLogoType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLogoType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLogoType);
        }
        final LogoTypeDb _tmp_1 = __logoTypeConverter.toType(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.logo.LogoTypeDb', but it was NULL.");
        } else {
          _tmpLogoType = _tmp_1;
        }
        final Calendar _tmpDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        final Calendar _tmp_3 = __nullableCalendarConverter.toCalendar(_tmp_2);
        if (_tmp_3 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
        } else {
          _tmpDate = _tmp_3;
        }
        final Calendar _tmpDateUpdate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdate);
        }
        final Calendar _tmp_5 = __nullableCalendarConverter.toCalendar(_tmp_4);
        if (_tmp_5 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
        } else {
          _tmpDateUpdate = _tmp_5;
        }
        final String _tmpDataContent;
        _tmpDataContent = _cursor.getString(_cursorIndexOfDataContent);
        _item = new LogoItemDb(_tmpLogoId,_tmpLogoType,_tmpDate,_tmpDateUpdate,_tmpDataContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of every row whose stored type string equals the name of the given constant.
  @Override
  public List<LogoItemDb> getLogosByType(final LogoTypeDb type) {
    final String _sql = "SELECT * FROM LogoItemDb WHERE logoType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The filter value comes from the enum-name switch below, not from the type converter used for
    // writes. Rows therefore match only when the converter stores each constant under its name.
    _statement.bindString(_argIndex, __LogoTypeDb_enumToString(type));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logoId");
      final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logoType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
      final int _cursorIndexOfDataContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataContent");
      final List<LogoItemDb> _result = new ArrayList<LogoItemDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogoItemDb _item;
        final long _tmpLogoId;
        _tmpLogoId = _cursor.getLong(_cursorIndexOfLogoId);
        final LogoTypeDb _tmpLogoType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLogoType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLogoType);
        }
        final LogoTypeDb _tmp_2 = __logoTypeConverter.toType(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.logo.LogoTypeDb', but it was NULL.");
        } else {
          _tmpLogoType = _tmp_2;
        }
        final Calendar _tmpDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
        }
        final Calendar _tmp_4 = __nullableCalendarConverter.toCalendar(_tmp_3);
        if (_tmp_4 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
        } else {
          _tmpDate = _tmp_4;
        }
        final Calendar _tmpDateUpdate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdate);
        }
        final Calendar _tmp_6 = __nullableCalendarConverter.toCalendar(_tmp_5);
        if (_tmp_6 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
        } else {
          _tmpDateUpdate = _tmp_6;
        }
        final String _tmpDataContent;
        _tmpDataContent = _cursor.getString(_cursorIndexOfDataContent);
        _item = new LogoItemDb(_tmpLogoId,_tmpLogoType,_tmpDate,_tmpDateUpdate,_tmpDataContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps each of the three listed constants to its exact name, e.g. GENERATION_RESULT to
  // "GENERATION_RESULT". A null argument fails at the switch with NullPointerException.
  private String __LogoTypeDb_enumToString(@NonNull final LogoTypeDb _value) {
    switch (_value) {
      case GENERATION_REQUEST: return "GENERATION_REQUEST";
      case GENERATION_RESULT: return "GENERATION_RESULT";
      case ERROR: return "ERROR";
      // Reached only by a constant not listed above, so adding one to LogoTypeDb without a case
      // here makes getLogosByType throw for it.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // An empty list means this DAO needs no converter instances supplied to the database builder;
  // both converters are created directly as fields here.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
