/*
 * Keeps a list of FeedInspireDb items in a Room table for paged display. insertAll writes a batch
 * in one transaction, delete clears the table, and pagingSource loads pages in ascending number
 * order. getPositionByPath turns a preview path into the index of its item in that same order, so
 * a caller can jump to an item in the paged list. Every method works through the RoomDatabase
 * given to the constructor.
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
import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetPagingSource;


import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;



import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;


import org.cyridex.aiart.database.model.feed_inspire.FeedInspireDb;



public final class FeedInspireDao_Impl extends FeedInspireDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFeedInspireDb;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public FeedInspireDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedInspireDb = new EntityInsertionAdapter<FeedInspireDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of a bound 0. For example, number 0 goes in as NULL
        // and number 5 as 5, and OR REPLACE replaces any stored row whose unique key matches.
        return "INSERT OR REPLACE INTO `FeedInspireDb` (`number`,`previewPath`,`prompt`,`originalPrompt`,`negativePrompt`,`originalNegativePrompt`,`serverStyleName`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeedInspireDb entity) {
        // Bound as a long, where the value 0 is turned into NULL by nullif in the query above.
        statement.bindLong(1, entity.getNumber());
        statement.bindString(2, entity.getPreviewPath());
        statement.bindString(3, entity.getPrompt());
        statement.bindString(4, entity.getOriginalPrompt());
        // negativePrompt and originalNegativePrompt are the only nullable fields, so a null value
        // binds SQL NULL, and every other field is bound as a string directly.
        if (entity.getNegativePrompt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNegativePrompt());
        }
        if (entity.getOriginalNegativePrompt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOriginalNegativePrompt());
        }
        statement.bindString(7, entity.getServerStyleName());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM FeedInspireDb";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<FeedInspireDb> feeds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole batch is written in one transaction, so a failure on any item rolls back all
          // of them.
          __insertionAdapterOfFeedInspireDb.insert(feeds);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the outer
        // finally, even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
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
      }
    }, $completion);
  }

  @Override
  public PagingSource<Integer, FeedInspireDb> pagingSource() {
    // Sorting by number gives a stable order, so LIMIT and OFFSET pages neither overlap nor skip
    // rows between loads.
    final String _sql = "SELECT * FROM FeedInspireDb ORDER BY number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging source adds LIMIT and OFFSET to this query for each page and becomes invalid when
    // FeedInspireDb changes. convertRows only maps the cursor of one page.
    return new LimitOffsetPagingSource<FeedInspireDb>(_statement, __db, "FeedInspireDb") {
      @Override
      @NonNull
      public List<FeedInspireDb> convertRows(@NonNull final Cursor cursor) {
        // Column indexes are looked up again for each page's cursor, and a missing column throws.
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(cursor, "previewPath");
        final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(cursor, "prompt");
        final int _cursorIndexOfOriginalPrompt = CursorUtil.getColumnIndexOrThrow(cursor, "originalPrompt");
        final int _cursorIndexOfNegativePrompt = CursorUtil.getColumnIndexOrThrow(cursor, "negativePrompt");
        final int _cursorIndexOfOriginalNegativePrompt = CursorUtil.getColumnIndexOrThrow(cursor, "originalNegativePrompt");
        final int _cursorIndexOfServerStyleName = CursorUtil.getColumnIndexOrThrow(cursor, "serverStyleName");
        // Rows come ordered by number, so getPositionByPath's number-based index matches
        // the position in the pages.
        final List<FeedInspireDb> _result = new ArrayList<FeedInspireDb>(cursor.getCount());
        while (cursor.moveToNext()) {
          final FeedInspireDb _item;
          final int _tmpNumber;
          // number is read as a primitive int.
          _tmpNumber = cursor.getInt(_cursorIndexOfNumber);
          final String _tmpPreviewPath;
          _tmpPreviewPath = cursor.getString(_cursorIndexOfPreviewPath);
          final String _tmpPrompt;
          _tmpPrompt = cursor.getString(_cursorIndexOfPrompt);
          final String _tmpOriginalPrompt;
          _tmpOriginalPrompt = cursor.getString(_cursorIndexOfOriginalPrompt);
          final String _tmpNegativePrompt;
          if (cursor.isNull(_cursorIndexOfNegativePrompt)) {
            _tmpNegativePrompt = null;
          } else {
            _tmpNegativePrompt = cursor.getString(_cursorIndexOfNegativePrompt);
          }
          final String _tmpOriginalNegativePrompt;
          if (cursor.isNull(_cursorIndexOfOriginalNegativePrompt)) {
            _tmpOriginalNegativePrompt = null;
          } else {
            _tmpOriginalNegativePrompt = cursor.getString(_cursorIndexOfOriginalNegativePrompt);
          }
          final String _tmpServerStyleName;
          _tmpServerStyleName = cursor.getString(_cursorIndexOfServerStyleName);
          _item = new FeedInspireDb(_tmpNumber,_tmpPreviewPath,_tmpPrompt,_tmpOriginalPrompt,_tmpNegativePrompt,_tmpOriginalNegativePrompt,_tmpServerStyleName);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object getPositionByPath(final String previewPath,
      final Continuation<? super Integer> $completion) {
    // Counts the rows whose number is smaller than the matching row's number, which gives a
    // 0-based index. For example, with numbers 3, 7 and 9, the path on number 9 gives 2. If the
    // path is not found, the query returns no row and the result is null.
    final String _sql = "SELECT (SELECT COUNT(number) FROM FeedInspireDb WHERE number < p.number) FROM FeedInspireDb p WHERE p.previewPath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, previewPath);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction, and the signal lets a cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // A row exists only when the path matches a stored item.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Column 0 is the only selected value, the count from the subquery.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // No row means the path is not found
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
