package org.cyridex.aiart.database.dao;

import a7.v0_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.bridge.g1_2;

import i9.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import m8.b_2;
import m8.g_2;

import org.cyridex.aiart.database.model.feed_inspire.FeedInspireDb;

import r3.c_2;

import v3.f_2;

/**
 * Room DAO for the FeedInspireDb table, which supplies paged feed items and each item's position
 * in the table order.
 */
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
        return "INSERT OR REPLACE INTO `FeedInspireDb` (`number`,`previewPath`,`prompt`,`originalPrompt`,`negativePrompt`,`originalNegativePrompt`,`serverStyleName`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final f_2 statement,
          @NonNull final FeedInspireDb entity) {
        statement.h(1, entity.getNumber());
        statement.g(2, entity.getPreviewPath());
        statement.g(3, entity.getPrompt());
        statement.g(4, entity.getOriginalPrompt());
        if (entity.getNegativePrompt() == null) {
          statement.s(5);
        } else {
          statement.g(5, entity.getNegativePrompt());
        }
        if (entity.getOriginalNegativePrompt() == null) {
          statement.s(6);
        } else {
          statement.g(6, entity.getOriginalNegativePrompt());
        }
        statement.g(7, entity.getServerStyleName());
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

  /**
   * Stores all feed items in one transaction. An existing number is replaced, and a number of 0
   * appends a new row.
   */
  @Override
  public Object insertAll(final List<FeedInspireDb> feeds,
      final a_2<? super Unit> $completion) {
    return v0_2.q(__db, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeedInspireDb.insert(feeds);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Clears the table. The shared statement is released even when the delete throws.
   */
  @Override
  public Object delete(final a_2<? super Unit> $completion) {
    return v0_2.q(__db, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final f_2 _stmt = __preparedStmtOfDelete.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.B();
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

  /**
   * The paging source is invalidated whenever FeedInspireDb changes, so a refresh after delete
   * followed by insertAll shows the new rows.
   */
  @Override
  public g1_2 pagingSource() {
    final String _sql = "SELECT * FROM FeedInspireDb";
    final RoomSQLiteQuery _statement = H6.b_2.f(0, _sql);
    return new c_2(_statement, __db, "FeedInspireDb") {
      @Override
      @NonNull
      public List<FeedInspireDb> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfNumber = b_2.i(cursor, "number");
        final int _cursorIndexOfPreviewPath = b_2.i(cursor, "previewPath");
        final int _cursorIndexOfPrompt = b_2.i(cursor, "prompt");
        final int _cursorIndexOfOriginalPrompt = b_2.i(cursor, "originalPrompt");
        final int _cursorIndexOfNegativePrompt = b_2.i(cursor, "negativePrompt");
        final int _cursorIndexOfOriginalNegativePrompt = b_2.i(cursor, "originalNegativePrompt");
        final int _cursorIndexOfServerStyleName = b_2.i(cursor, "serverStyleName");
        // Rows come in the order SQLite returns them. The query has no ORDER BY, so
        // getPositionByPath's number-based index only matches when pages follow number order.
        final List<FeedInspireDb> _result = new ArrayList<FeedInspireDb>(cursor.getCount());
        while (cursor.moveToNext()) {
          final FeedInspireDb _item;
          final int _tmpNumber;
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
      final a_2<? super Integer> $completion) {
    // Counts the rows whose number is smaller than the matching row's number, which gives a
    // 0-based index. For example, with numbers 3, 7 and 9, the path on number 9 gives 2. If the
    // path is not found, the subquery is NULL, the comparison matches no rows and the count is 0.
    final String _sql = "SELECT COUNT(number) FROM FeedInspireDb WHERE number < (SELECT number FROM FeedInspireDb WHERE previewPath = ?)";
    final RoomSQLiteQuery _statement = H6.b_2.f(1, _sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, previewPath);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return v0_2.r(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = g_2.Y(__db, _statement, false);
        try {
          final Integer _result;
          // COUNT always yields exactly one row, so this branch is the one taken in practice.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // No row means position 0
            _result = 0;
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
