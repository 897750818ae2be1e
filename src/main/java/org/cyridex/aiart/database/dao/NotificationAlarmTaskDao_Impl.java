/*
 * Stores scheduled notification alarm tasks in the NotificationAlarmTaskDb table and reads them
 * back as NotificationAlarmTaskDb objects. The constructor builds two reusable statements on the
 * shared RoomDatabase: an insert-or-replace adapter used by both insert overloads, and a
 * delete-by-id statement used by the suspending delete. The blocking methods assert they are not
 * inside a suspending transaction and then either write in their own transaction or run a single
 * SELECT. The three readers map each cursor row the same way. The notification type goes through
 * the converter field, and the analytics flag is decoded from an integer.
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

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;



import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import kotlin.Unit;


import org.cyridex.aiart.database.converters.NotificationTypeConverter;
import org.cyridex.aiart.database.model.NotificationAlarmTaskDb;


@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationAlarmTaskDao_Impl extends NotificationAlarmTaskDao {
  // Database that every transaction, statement and query in this class runs against; each
  // beginTransaction here is paired with endTransaction in a finally block so a failure cannot
  // leave a transaction open.
  private final RoomDatabase __db;

  // One adapter serves both the single-row and list inserts, so the column order and binding rules
  // below apply to both.
  private final EntityInsertionAdapter<NotificationAlarmTaskDb> __insertionAdapterOfNotificationAlarmTaskDb;

  // Compiled delete statement shared across calls; each acquire in delete is paired with a release
  // in a finally block so the statement can be handed to the next caller even after an exception.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // The same converter instance turns the type into a string when binding column 7 and back into a
  // type when reading, so stored values round-trip through one mapping.
  private final NotificationTypeConverter __notificationTypeConverter = new NotificationTypeConverter();

  public NotificationAlarmTaskDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationAlarmTaskDb = new EntityInsertionAdapter<NotificationAlarmTaskDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means inserting a task whose key already exists overwrites that row instead
        // of failing. The eight placeholders correspond one-to-one to bind indices 1 through 8.
        return "INSERT OR REPLACE INTO `NotificationAlarmTaskDb` (`notificationId`,`createTime`,`startTime`,`interval`,`windowLength`,`endTime`,`notificationType`,`isSentToAnalytics`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Indices are 1-based and follow the column list in createQuery; reordering either side
      // without the other would write values into the wrong columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotificationAlarmTaskDb entity) {
        statement.bindLong(1, entity.getNotificationId());
        statement.bindLong(2, entity.getCreateTime());
        statement.bindLong(3, entity.getStartTime());
        statement.bindLong(4, entity.getInterval());
        statement.bindLong(5, entity.getWindowLength());
        statement.bindLong(6, entity.getEndTime());
        // The converter may yield null, in which case column 7 gets SQL NULL rather than a string.
        final String _tmp = __notificationTypeConverter.fromType(entity.getNotificationType());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        // Booleans are stored as integers, true as 1 and false as 0; the readers decode any
        // nonzero value as true.
        final int _tmp_1 = entity.isSentToAnalytics() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Removes only the row whose notificationId equals the bound id; an id with no matching
        // row deletes nothing and does not throw.
        final String _query = "DELETE FROM NotificationAlarmTaskDb WHERE notificationId == ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NotificationAlarmTaskDb notification) {
    // The single insert runs in its own transaction, so the row is committed only if
    // setTransactionSuccessful is reached; an exception skips it and endTransaction rolls the
    // write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationAlarmTaskDb.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<NotificationAlarmTaskDb> notifications) {
    // The whole list is written in one transaction, so either every row is stored or, if any
    // insert throws, none are; an empty list commits with no rows written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationAlarmTaskDb.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final int id, final Continuation<? super Unit> $completion) {
    // Suspending variant: the work runs through CoroutinesRoom.execute with the continuation, so
    // callers must invoke it from a coroutine.
    return CoroutinesRoom.execute(__db, true, () -> {
      // The statement is acquired and bound before the transaction starts, and the outer finally
      // releases it even if the delete or the transaction fails.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
      int _argIndex = 1;
      // The int id is widened to long for binding to the single placeholder.
      _stmt.bindLong(_argIndex, id);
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
        __preparedStmtOfDelete.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public List<NotificationAlarmTaskDb> getAllTasks() {
    final TreeMap pool = RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT * FROM NotificationAlarmTaskDb";
    // Zero bound arguments because the query has no placeholders; the pooled query object is
    // released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of silently reading the wrong field.
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfWindowLength = CursorUtil.getColumnIndexOrThrow(_cursor, "windowLength");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
      final int _cursorIndexOfIsSentToAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "isSentToAnalytics");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<NotificationAlarmTaskDb> _result = new ArrayList<NotificationAlarmTaskDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationAlarmTaskDb _item;
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpInterval;
        _tmpInterval = _cursor.getLong(_cursorIndexOfInterval);
        final long _tmpWindowLength;
        _tmpWindowLength = _cursor.getLong(_cursorIndexOfWindowLength);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmp;
        // A NULL type column is passed to the converter as null, so whatever toType returns for
        // null becomes the task's type.
        if (_cursor.isNull(_cursorIndexOfNotificationType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNotificationType);
        }
        final NotificationAlarmTaskDb.NotificationType _tmpNotificationType;
        _tmpNotificationType = __notificationTypeConverter.toType(_tmp);
        final boolean _tmpIsSentToAnalytics;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSentToAnalytics);
        // Any nonzero stored value reads as true, matching the 1/0 written by bind.
        _tmpIsSentToAnalytics = _tmp_1 != 0;
        // Arguments follow the constructor's parameter order, which differs from nothing but must
        // be kept in step with the column list if fields are added.
        _item = new NotificationAlarmTaskDb(_tmpNotificationId,_tmpCreateTime,_tmpStartTime,_tmpInterval,_tmpWindowLength,_tmpEndTime,_tmpNotificationType,_tmpIsSentToAnalytics);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationAlarmTaskDb> getCompletedTasks(final long endTime) {
    final TreeMap pool = RoomSQLiteQuery.queryPool;
    // Rows whose end is at or before the given time are returned, boundary included.
    final String _sql = "SELECT * FROM NotificationAlarmTaskDb WHERE endTime <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Example: with endTime bound to 1000, rows ending at 900 and 1000 are returned and a row
    // ending at 1001 is not.
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfWindowLength = CursorUtil.getColumnIndexOrThrow(_cursor, "windowLength");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
      final int _cursorIndexOfIsSentToAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "isSentToAnalytics");
      final List<NotificationAlarmTaskDb> _result = new ArrayList<NotificationAlarmTaskDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationAlarmTaskDb _item;
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpInterval;
        _tmpInterval = _cursor.getLong(_cursorIndexOfInterval);
        final long _tmpWindowLength;
        _tmpWindowLength = _cursor.getLong(_cursorIndexOfWindowLength);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNotificationType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNotificationType);
        }
        final NotificationAlarmTaskDb.NotificationType _tmpNotificationType;
        _tmpNotificationType = __notificationTypeConverter.toType(_tmp);
        final boolean _tmpIsSentToAnalytics;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSentToAnalytics);
        _tmpIsSentToAnalytics = _tmp_1 != 0;
        _item = new NotificationAlarmTaskDb(_tmpNotificationId,_tmpCreateTime,_tmpStartTime,_tmpInterval,_tmpWindowLength,_tmpEndTime,_tmpNotificationType,_tmpIsSentToAnalytics);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationAlarmTaskDb> getActiveTasks(final long startTime) {
    final TreeMap pool = RoomSQLiteQuery.queryPool;
    // The filter is on the endTime column: a row is kept when its endTime is at or after the bound
    // value, e.g. bound 1000 keeps rows ending at 1000 or 1500 and drops one ending at 999. A row
    // whose endTime equals the bound value is returned both here and by getCompletedTasks for the
    // same number.
    final String _sql = "SELECT * FROM NotificationAlarmTaskDb WHERE endTime >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The startTime argument is the value compared against each row's endTime.
    _statement.bindLong(_argIndex, startTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfWindowLength = CursorUtil.getColumnIndexOrThrow(_cursor, "windowLength");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
      final int _cursorIndexOfIsSentToAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "isSentToAnalytics");
      final List<NotificationAlarmTaskDb> _result = new ArrayList<NotificationAlarmTaskDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationAlarmTaskDb _item;
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpInterval;
        _tmpInterval = _cursor.getLong(_cursorIndexOfInterval);
        final long _tmpWindowLength;
        _tmpWindowLength = _cursor.getLong(_cursorIndexOfWindowLength);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNotificationType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNotificationType);
        }
        final NotificationAlarmTaskDb.NotificationType _tmpNotificationType;
        _tmpNotificationType = __notificationTypeConverter.toType(_tmp);
        final boolean _tmpIsSentToAnalytics;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSentToAnalytics);
        _tmpIsSentToAnalytics = _tmp_1 != 0;
        _item = new NotificationAlarmTaskDb(_tmpNotificationId,_tmpCreateTime,_tmpStartTime,_tmpInterval,_tmpWindowLength,_tmpEndTime,_tmpNotificationType,_tmpIsSentToAnalytics);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Reports no converter classes to be supplied from outside; the one converter this DAO uses is
    // created in its own field.
    return Collections.emptyList();
  }
}
