/*
 * Keeps a word list in the NsfwDb table and offers bulk insert, full clear, and two read paths.
 * Inserts replace conflicting rows, and an id of 0 is written as NULL so the database can pick the
 * id. getAllWords returns only the word strings, while search returns whole rows whose word
 * contains the query text. Every method blocks, asserts it is not inside a suspending transaction,
 * and wraps writes in a transaction closed in a finally block.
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


import org.cyridex.aiart.database.model.NsfwDb;


@SuppressWarnings({"unchecked", "deprecation"})
public final class NsfwDao_Impl extends NsfwDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NsfwDb> __insertionAdapterOfNsfwDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NsfwDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNsfwDb = new EntityInsertionAdapter<NsfwDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 gets an id
        // assigned by the database, while an entity with id 5 writes or replaces the row with id
        // 5.
        return "INSERT OR REPLACE INTO `NsfwDb` (`id`,`word`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NsfwDb entity) {
        statement.bindLong(1, entity.getId());
        // bindString does not accept null, so every entity passed to insert needs a non-null word.
        statement.bindString(2, entity.getWord());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NsfwDb";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<NsfwDb> words) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is written in one transaction: all rows are stored or, if one insert throws, none
      // are.
      __insertionAdapterOfNsfwDb.insert(words);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // is returned even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row in the table at once; calling it on an empty table simply affects no
        // rows.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<String> getAllWords() {
    final TreeMap pool = RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT word FROM NsfwDb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is safe because the query selects only the word column.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NsfwDb> search(final String query) {
    final TreeMap pool = RoomSQLiteQuery.queryPool;
    // The query text is wrapped in % on both sides, so a query of "cat" matches a stored word like
    // "concatenate". Any % or _ inside the query also acts as a LIKE wildcard.
    final String _sql = "SELECT * FROM NsfwDb WHERE word LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, query);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final List<NsfwDb> _result = new ArrayList<NsfwDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NsfwDb _item;
        final long _tmpId;
        // The id is read back as a long, matching how insert binds it.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _item = new NsfwDb(_tmpId,_tmpWord);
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
    return Collections.emptyList();
  }
}
