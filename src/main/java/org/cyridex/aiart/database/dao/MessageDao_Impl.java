/*
 * Stores chat message records and reads them back as MessageItemDb objects, turning the message
 * type into text, the two Calendar dates into nullable longs and the read flag into 0 or 1. Writes
 * go through an insertion adapter, an update adapter, two reusable statements and a DELETE
 * compiled per call, and each write runs inside an explicit transaction that commits only once
 * setTransactionSuccessful has been reached. Row-reading methods find columns by name and rebuild
 * each entity field by field, throwing IllegalStateException when a required field converts to
 * null. One-shot queries release their RoomSQLiteQuery after reading, while the two Flow queries
 * keep theirs for as long as the Flow's callable lives.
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
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.cyridex.aiart.database.converters.MessageTypeConverter;
import org.cyridex.aiart.database.converters.NullableCalendarConverter;
import org.cyridex.aiart.database.model.MessageItemDb;
import org.cyridex.aiart.database.model.MessageTypeDb;

/**
 * This class implements MessageDao over the MessageItemDb table. Suspending methods hand a
 * Callable and the continuation to CoroutinesRoom. Blocking methods query on the calling thread,
 * and Flow methods re-run their query when the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl extends MessageDao {
  // The database behind every statement, cursor and transaction here; the adapters and shared
  // statements below are bound to it in the constructor.
  private final RoomDatabase __db;

  // Writes a whole MessageItemDb with INSERT OR REPLACE, so an insert whose key collides with an
  // existing row deletes that row and stores the new one instead of failing.
  private final EntityInsertionAdapter<MessageItemDb> __insertionAdapterOfMessageItemDb;

  // Rewrites all six columns of the row whose messageId equals the entity's own id; only
  // updateMessage uses it.
  private final EntityDeletionOrUpdateAdapter<MessageItemDb> __updateAdapterOfMessageItemDb;

  // Reusable statement for clearing the table; deleteAllMessages acquires it before use and
  // releases it in a finally block so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  // Reusable two-parameter statement that sets the read flag of one message; its parameters are
  // bound again on each updateMessagesIsRead call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessagesIsRead;

  // Maps MessageTypeDb to and from its stored text; both adapters and the entity-reading methods
  // use it, but getMessagesByType binds through __MessageTypeDb_enumToString instead.
  private final MessageTypeConverter __messageTypeConverter = new MessageTypeConverter();

  // Maps Calendar to and from a nullable Long; both date and dateUpdate pass through it on write
  // and on read.
  private final NullableCalendarConverter __nullableCalendarConverter = new NullableCalendarConverter();

  public MessageDao_Impl(@NonNull final RoomDatabase __db) {
    // The constructor only wires the helpers to the database; their SQL text comes from the
    // createQuery overrides below.
    this.__db = __db;
    this.__insertionAdapterOfMessageItemDb = new EntityInsertionAdapter<MessageItemDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter slots follow the column list: messageId, messageType, date, dateUpdate,
        // dataContent, isRead. nullif(?, 0) turns a messageId of 0 into NULL, e.g. id 0 → NULL and
        // id 12 → 12, so when messageId is the integer primary key an entity with id 0 gets a key
        // chosen by SQLite.
        return "INSERT OR REPLACE INTO `MessageItemDb` (`messageId`,`messageType`,`date`,`dateUpdate`,`dataContent`,`isRead`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MessageItemDb entity) {
        statement.bindLong(1, entity.getMessageId());
        // A null from the converter is bound as SQL NULL rather than passed to bindString.
        final String _tmp = __messageTypeConverter.fromType(entity.getMessageType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Each date goes through the converter, and a null result binds NULL, so a missing
        // Calendar is stored as NULL rather than as a number.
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
        // dataContent is bound with no null check, so this path treats the content as always
        // present.
        statement.bindString(5, entity.getDataContent());
        // The boolean is stored as 1 or 0; the readers below treat any nonzero value as true.
        final int _tmp_3 = entity.isRead() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
      }
    };
    this.__updateAdapterOfMessageItemDb = new EntityDeletionOrUpdateAdapter<MessageItemDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail this statement with an exception and
        // undo its own changes; an entity whose id matches no row changes nothing and raises no
        // error.
        return "UPDATE OR ABORT `MessageItemDb` SET `messageId` = ?,`messageType` = ?,`date` = ?,`dateUpdate` = ?,`dataContent` = ?,`isRead` = ? WHERE `messageId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MessageItemDb entity) {
        // Slot 1 sets messageId to the entity's own id and slot 7 repeats it for the WHERE clause,
        // so the id keeps its value and only the other five columns change.
        statement.bindLong(1, entity.getMessageId());
        final String _tmp = __messageTypeConverter.fromType(entity.getMessageType());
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
        final int _tmp_3 = entity.isRead() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        // This seventh binding supplies the WHERE value; SQLite treats an unbound parameter as
        // NULL, which would match no row.
        statement.bindLong(7, entity.getMessageId());
      }
    };
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes all rows; the query has no parameters, so the shared statement needs no binding
        // before it runs.
        final String _query = "DELETE FROM MessageItemDb";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessagesIsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Slot 1 takes the new flag as 0 or 1 and slot 2 the target id; updateMessagesIsRead binds
        // them in that order.
        final String _query = "UPDATE MessageItemDb SET isRead = ? WHERE messageId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object deleteAllMessages(final Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom the callable works inside a transaction; the callable
    // still begins and ends that transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction opens, so the outer finally returns it even when
        // beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // endTransaction commits only if this line was reached; an exception from the delete
            // skips it and the deletion is rolled back.
            __db.setTransactionSuccessful();
            // Returning here still runs both finally blocks in order: the transaction ends first,
            // then the statement is released.
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllMessages.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMessagesByIds(final List<Long> messageIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL text depends on the list size, so it is built and compiled on each call instead
        // of using a shared statement; ids [4, 7, 9] give "DELETE FROM MessageItemDb WHERE
        // messageId IN (?,?,?)".
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM MessageItemDb WHERE messageId IN (");
        final int _inputSize = messageIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Slots are numbered from 1 in list order, e.g. 4 → slot 1, 7 → slot 2, 9 → slot 3; a null
        // element throws NullPointerException when unboxed to long.
        for (long _item : messageIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // Binding is finished before the transaction opens, so only the delete itself runs inside
        // it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Without this mark endTransaction rolls back, so an exception from the delete leaves
          // all listed rows in place.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public int getCountMessages() {
    // COUNT counts rows whose messageId is not NULL and returns one row even for an empty table,
    // giving 0 when there are no messages.
    final String _sql = "SELECT COUNT(messageId) FROM MessageItemDb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread; Room's check throws when this blocking read is called from
    // inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // With COUNT this branch finds a row; the else branch covers only an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Both are released even when reading throws; the released query must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getMessageById(final long messageId,
      final Continuation<? super MessageItemDb> $completion) {
    final String _sql = "SELECT * FROM MessageItemDb WHERE messageId = ?";
    // The second argument is the number of bound parameters, here one for messageId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    // Lets cancellation of the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The CancellationSignal is handed to CoroutinesRoom.executeCancellable together with the
    // query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageItemDb>() {
      @Override
      @Nullable
      public MessageItemDb call() throws Exception {
        // The query runs once per call, so the statement is released in this callable's finally,
        // unlike the Flow variant, which keeps its statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are found by name, so the order in which SELECT * returns them does not
          // matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
          final int _cursorIndexOfDataContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataContent");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final MessageItemDb _result;
          // Only the first matching row is read; an empty result returns null to the caller
          // instead of throwing.
          if (_cursor.moveToFirst()) {
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final MessageTypeDb _tmpMessageType;
            final String _tmp;
            // SQL NULL is handed to the converter as null instead of being read with getString.
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMessageType);
            }
            _tmpMessageType = __messageTypeConverter.toType(_tmp);
            // The entity requires a type, so a NULL column, or any text the converter returns null
            // for, aborts the read with IllegalStateException.
            if (_tmpMessageType == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.MessageTypeDb', but it was NULL.");
            }
            final Calendar _tmpDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            // Both dates follow the same rule: a NULL column reaches the converter as null, and a
            // null Calendar from it throws, because the entity requires both dates.
            final Calendar _tmp_2 = __nullableCalendarConverter.toCalendar(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpDate = _tmp_2;
            }
            final Calendar _tmpDateUpdate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdate);
            }
            final Calendar _tmp_4 = __nullableCalendarConverter.toCalendar(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpDateUpdate = _tmp_4;
            }
            final String _tmpDataContent;
            _tmpDataContent = _cursor.getString(_cursorIndexOfDataContent);
            final boolean _tmpIsRead;
            final int _tmp_5;
            // The flag is read as an int and any nonzero value becomes true, e.g. 1 → true and 0 →
            // false.
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_5 != 0;
            // Fields reach the constructor in column order: id, type, date, dateUpdate, content,
            // read flag.
            _result = new MessageItemDb(_tmpMessageId,_tmpMessageType,_tmpDate,_tmpDateUpdate,_tmpDataContent,_tmpIsRead);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow getMessageByIdFlow(final long messageId) {
    final String _sql = "SELECT * FROM MessageItemDb WHERE messageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    // The table array tells Room which table to watch; each write to MessageItemDb reruns this
    // callable and emits the new result, including null once the message is gone.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"MessageItemDb"}, new Callable<MessageItemDb>() {
      @Override
      @Nullable
      public MessageItemDb call() throws Exception {
        // Each emission opens and closes its own cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
          final int _cursorIndexOfDataContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataContent");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final MessageItemDb _result;
          if (_cursor.moveToFirst()) {
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final MessageTypeDb _tmpMessageType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMessageType);
            }
            _tmpMessageType = __messageTypeConverter.toType(_tmp);
            if (_tmpMessageType == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.MessageTypeDb', but it was NULL.");
            }
            final Calendar _tmpDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            final Calendar _tmp_2 = __nullableCalendarConverter.toCalendar(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpDate = _tmp_2;
            }
            final Calendar _tmpDateUpdate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdate);
            }
            final Calendar _tmp_4 = __nullableCalendarConverter.toCalendar(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpDateUpdate = _tmp_4;
            }
            final String _tmpDataContent;
            _tmpDataContent = _cursor.getString(_cursorIndexOfDataContent);
            final boolean _tmpIsRead;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_5 != 0;
            _result = new MessageItemDb(_tmpMessageId,_tmpMessageType,_tmpDate,_tmpDateUpdate,_tmpDataContent,_tmpIsRead);
          } else {
            // An emitted null means no row with this id existed when the query ran.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per emission; the bound query stays available for the next
          // table change.
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is released only on finalization.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MessageItemDb> getMessages() {
    // Reads every row on the calling thread; with no ORDER BY, the query fixes no row order.
    final String _sql = "SELECT * FROM MessageItemDb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
      final int _cursorIndexOfDataContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataContent");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      // Presizing to the row count avoids regrowth while filling; a conversion failure in any row
      // throws and discards the rows already read.
      final List<MessageItemDb> _result = new ArrayList<MessageItemDb>(_cursor.getCount());
      // The cursor starts before the first row, so an empty table skips the loop and returns an
      // empty list.
      while (_cursor.moveToNext()) {
        final MessageItemDb _item;
        final long _tmpMessageId;
        _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
        final MessageTypeDb _tmpMessageType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessageType);
        }
        _tmpMessageType = __messageTypeConverter.toType(_tmp);
        if (_tmpMessageType == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.MessageTypeDb', but it was NULL.");
        }
        final Calendar _tmpDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        final Calendar _tmp_2 = __nullableCalendarConverter.toCalendar(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
        } else {
          _tmpDate = _tmp_2;
        }
        final Calendar _tmpDateUpdate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdate);
        }
        final Calendar _tmp_4 = __nullableCalendarConverter.toCalendar(_tmp_3);
        if (_tmp_4 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
        } else {
          _tmpDateUpdate = _tmp_4;
        }
        final String _tmpDataContent;
        _tmpDataContent = _cursor.getString(_cursorIndexOfDataContent);
        final boolean _tmpIsRead;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp_5 != 0;
        _item = new MessageItemDb(_tmpMessageId,_tmpMessageType,_tmpDate,_tmpDateUpdate,_tmpDataContent,_tmpIsRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageItemDb> getMessages(final int limit) {
    // A negative limit means no upper bound in SQLite and 0 returns an empty list; without ORDER
    // BY, the query does not fix which rows fall within the limit.
    final String _sql = "SELECT * FROM MessageItemDb LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is widened to long for binding, e.g. 20 binds as 20L.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
      final int _cursorIndexOfDataContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataContent");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final List<MessageItemDb> _result = new ArrayList<MessageItemDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageItemDb _item;
        final long _tmpMessageId;
        _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
        final MessageTypeDb _tmpMessageType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessageType);
        }
        _tmpMessageType = __messageTypeConverter.toType(_tmp);
        if (_tmpMessageType == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.MessageTypeDb', but it was NULL.");
        }
        final Calendar _tmpDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        final Calendar _tmp_2 = __nullableCalendarConverter.toCalendar(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
        } else {
          _tmpDate = _tmp_2;
        }
        final Calendar _tmpDateUpdate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdate);
        }
        final Calendar _tmp_4 = __nullableCalendarConverter.toCalendar(_tmp_3);
        if (_tmp_4 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
        } else {
          _tmpDateUpdate = _tmp_4;
        }
        final String _tmpDataContent;
        _tmpDataContent = _cursor.getString(_cursorIndexOfDataContent);
        final boolean _tmpIsRead;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp_5 != 0;
        _item = new MessageItemDb(_tmpMessageId,_tmpMessageType,_tmpDate,_tmpDateUpdate,_tmpDataContent,_tmpIsRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageItemDb> getMessagesByType(final MessageTypeDb messageType) {
    final String _sql = "SELECT * FROM MessageItemDb WHERE messageType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parameter is bound as the enum constant's name, e.g. GENERATION_RESULT →
    // "GENERATION_RESULT", so rows match only where the stored text equals that name; a null
    // messageType throws NullPointerException at the switch.
    final String _tmp = __MessageTypeDb_enumToString(messageType);
    _statement.bindString(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
      final int _cursorIndexOfDataContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataContent");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final List<MessageItemDb> _result = new ArrayList<MessageItemDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageItemDb _item;
        final long _tmpMessageId;
        _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
        final MessageTypeDb _tmpMessageType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMessageType);
        }
        // Rows read back still go through MessageTypeConverter, so a row is returned only if the
        // converter maps its text to a non-null type.
        _tmpMessageType = __messageTypeConverter.toType(_tmp_1);
        if (_tmpMessageType == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.MessageTypeDb', but it was NULL.");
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
        final boolean _tmpIsRead;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp_6 != 0;
        _item = new MessageItemDb(_tmpMessageId,_tmpMessageType,_tmpDate,_tmpDateUpdate,_tmpDataContent,_tmpIsRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object insertMessage(final MessageItemDb message,
      final Continuation<? super Long> $completion) {
    // The transaction wraps a single insert, so the returned id and the write commit together, and
    // an exception leaves nothing written.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the row id SQLite reports for the written row, which for a
          // zero id is the key SQLite assigned.
          final Long _result = __insertionAdapterOfMessageItemDb.insertAndReturnId(message);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMessagesList(final List<MessageItemDb> items,
      final Continuation<? super List<Long>> $completion) {
    // All items are written in one transaction, so a failure on any item rolls back the whole
    // batch.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The list holds one row id per item, in the order the items were given.
          final List<Long> _result = __insertionAdapterOfMessageItemDb.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object isMessageExistById(final long messageId, final Continuation<? super Boolean> $completion) {
    // EXISTS yields a single row of 0 or 1, e.g. a stored id 5 → 1 → true and an absent id → 0 →
    // false.
    final String _sql = "SELECT EXISTS (SELECT * FROM MessageItemDb WHERE messageId = ? )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Read-only query, so the transaction flag is false.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            // Covers only an empty cursor, which EXISTS does not produce; it answers false rather
            // than null.
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object messageIsRead(final long messageId, final Continuation<? super Boolean> $completion) {
    // Selects just the flag column, so the cursor is read at index 0 rather than by name.
    final String _sql = "SELECT isRead FROM MessageItemDb WHERE messageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Three outcomes: true or false from the column, or null both when the id has no row
            // and when its isRead value is NULL, e.g. missing id 99 → null.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow messagesList() {
    // Rows come sorted by the stored numeric date, largest first; the Flow emits the full list
    // again after each write to MessageItemDb.
    final String _sql = "SELECT * FROM MessageItemDb ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"MessageItemDb"}, new Callable<List<MessageItemDb>>() {
      @Override
      @NonNull
      public List<MessageItemDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
          final int _cursorIndexOfDataContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataContent");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          // Each emission builds a new list, so a collector never sees a list that a later
          // emission changes.
          final List<MessageItemDb> _result = new ArrayList<MessageItemDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageItemDb _item;
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final MessageTypeDb _tmpMessageType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMessageType);
            }
            _tmpMessageType = __messageTypeConverter.toType(_tmp);
            if (_tmpMessageType == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.MessageTypeDb', but it was NULL.");
            }
            final Calendar _tmpDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            final Calendar _tmp_2 = __nullableCalendarConverter.toCalendar(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpDate = _tmp_2;
            }
            final Calendar _tmpDateUpdate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdate);
            }
            final Calendar _tmp_4 = __nullableCalendarConverter.toCalendar(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpDateUpdate = _tmp_4;
            }
            final String _tmpDataContent;
            _tmpDataContent = _cursor.getString(_cursorIndexOfDataContent);
            final boolean _tmpIsRead;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_5 != 0;
            _item = new MessageItemDb(_tmpMessageId,_tmpMessageType,_tmpDate,_tmpDateUpdate,_tmpDataContent,_tmpIsRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is released only on finalization.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object updateMessage(final MessageItemDb message,
      final Continuation<? super Unit> $completion) {
    // Marked as a transactional call like the other writes; the callable opens the transaction
    // itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and runs the update; its affected-row count is not returned,
          // so callers cannot tell whether any row matched.
          __updateAdapterOfMessageItemDb.handle(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMessagesIsRead(final long messageId, final boolean isRead,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is bound before the transaction opens; the outer finally hands it
        // back for reuse once the update ends or fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessagesIsRead.acquire();
        int _argIndex = 1;
        // For example, isRead true and messageId 42 bind slot 1 → 1 and slot 2 → 42.
        final int _tmp = isRead ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageId);
        try {
          __db.beginTransaction();
          try {
            // An id that matches no row updates nothing, and this method does not report it.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Runs after endTransaction, so the statement is returned only when it is no longer
          // executing.
          __preparedStmtOfUpdateMessagesIsRead.release(_stmt);
        }
      }
    }, $completion);
  }

  private String __MessageTypeDb_enumToString(@NonNull final MessageTypeDb _value) {
    // Maps the eight listed constants to their exact names for binding in getMessagesByType; the
    // name strings must match what the table stores for the WHERE clause to find rows.
    switch (_value) {
      case TEXT: return "TEXT";
      case TEXT_RICH: return "TEXT_RICH";
      case ERROR: return "ERROR";
      case ERROR_WITH_ACTION: return "ERROR_WITH_ACTION";
      case GENERATION_REQUEST: return "GENERATION_REQUEST";
      case GENERATION_PROGRESS: return "GENERATION_PROGRESS";
      case GENERATION_RESULT: return "GENERATION_RESULT";
      case GENERATION_RESULT_IN_PROGRESS: return "GENERATION_RESULT_IN_PROGRESS";
      // Reached only by a constant not listed above, which throws IllegalArgumentException instead
      // of binding an unknown string.
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns no converter classes, since both converters are created directly as fields of this
    // class rather than supplied by the database.
    return Collections.emptyList();
  }
}
