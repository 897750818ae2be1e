/*
 * Keeps a second word table, NsfwNegativeDb, with bulk insert, full clear and substring search
 * over its rows. Inserts replace conflicting rows, and an id of 0 is written as NULL so the
 * database can choose the id. Every method blocks, asserts it is not inside a suspending
 * transaction, and closes its transaction, statement or cursor in finally blocks.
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


import org.cyridex.aiart.database.model.NsfwNegativeDb;


@SuppressWarnings({"unchecked", "deprecation"})
public final class NsfwNegativeDao_Impl extends NsfwNegativeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NsfwNegativeDb> __insertionAdapterOfNsfwNegativeDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NsfwNegativeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNsfwNegativeDb = new EntityInsertionAdapter<NsfwNegativeDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores NULL for an id of 0, letting the database assign one, while a
        // nonzero id writes or replaces that exact row.
        return "INSERT OR REPLACE INTO `NsfwNegativeDb` (`id`,`word`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NsfwNegativeDb entity) {
        statement.bindLong(1, entity.getId());
        // bindString rejects null, so each entity must carry a non-null word.
        statement.bindString(2, entity.getWord());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NsfwNegativeDb";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<NsfwNegativeDb> words) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All words in the list are written in a single transaction, so a failure partway leaves
      // none of them stored.
      __insertionAdapterOfNsfwNegativeDb.insert(words);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // is always handed back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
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
  public List<NsfwNegativeDb> search(final String query) {
    final TreeMap pool = RoomSQLiteQuery.queryPool;
    // The query is matched as a substring anywhere in the word, e.g. "art" matches "party". Any %
    // or _ typed in the query act as LIKE wildcards.
    final String _sql = "SELECT * FROM NsfwNegativeDb WHERE word LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, query);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final List<NsfwNegativeDb> _result = new ArrayList<NsfwNegativeDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NsfwNegativeDb _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        // Each row becomes a new entity with its stored id and word; no rows yields an empty list.
        _item = new NsfwNegativeDb(_tmpId,_tmpWord);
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
