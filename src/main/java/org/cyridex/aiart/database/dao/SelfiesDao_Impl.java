/*
 * Stores and reads selfie categories and selfies in a Room SQLite database, implementing the
 * abstract SelfiesDao. The constructor builds the insert, update and delete statements once, and
 * the write methods later reuse them. Each write runs inside a transaction through
 * CoroutinesRoom.execute, so callers suspend instead of blocking. Reads turn each cursor row into
 * a SelfieDb or SelfieCategoryDb column by column, mapping SQLite integers back to booleans and
 * NULLs back to nulls. Category reads run two queries in one transaction: first the categories,
 * then every selfie whose categoryId is among them, which a shared private helper groups into
 * per-category lists. The Flow variants re-run their query whenever Room reports a change to the
 * tables they name.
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
import java.util.Set;
import java.util.concurrent.Callable;


import kotlin.Unit;


import org.cyridex.aiart.database.model.selfie.SelfieCategoryDb;
import org.cyridex.aiart.database.model.selfie.SelfieCategoryWithSelfieRelation;
import org.cyridex.aiart.database.model.selfie.SelfieDb;




/**
 * Each adapter and shared statement field is created once in the constructor and then reused on
 * every call, so all of them are bound to the single database passed in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SelfiesDao_Impl extends SelfiesDao {
  // Database that every query, transaction and statement in this class runs against; the adapters
  // and shared statements below are also built on it.
  private final RoomDatabase __db;

  // Writes SelfieCategoryDb rows for insertCategory and insertCategories. Its INSERT OR REPLACE
  // means a category whose id already exists overwrites the old row instead of failing.
  private final EntityInsertionAdapter<SelfieCategoryDb> __insertionAdapterOfSelfieCategoryDb;

  // Writes SelfieDb rows for insertSelfies, with the same replace-on-conflict behaviour keyed on
  // id.
  private final EntityInsertionAdapter<SelfieDb> __insertionAdapterOfSelfieDb;

  // Rewrites an existing SelfieDb row matched by id; used only by update.
  private final EntityDeletionOrUpdateAdapter<SelfieDb> __updateAdapterOfSelfieDb;

  // Reusable single-category delete. Acquire it, bind the id, run it, then release it so the
  // compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfRemoveCategory;

  // Reusable statement that empties the category table; it takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCategories;

  // Builds every adapter and shared statement up front. Each SQL string and its bind method must
  // stay aligned, because bind indexes are 1-based positions in the column list.
  public SelfiesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelfieCategoryDb = new EntityInsertionAdapter<SelfieCategoryDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes the bind indexes below: id is 1 and title is 2.
        return "INSERT OR REPLACE INTO `SelfieCategoryDb` (`id`,`title`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SelfieCategoryDb entity) {
        // Both values go through bindString without a null check, so a SelfieCategoryDb must have
        // a non-null id and title.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTitle());
      }
    };
    this.__insertionAdapterOfSelfieDb = new EntityInsertionAdapter<SelfieDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Twenty columns and twenty placeholders. Each bind index below is the column's position
        // in this list, so adding a column shifts every later index.
        return "INSERT OR REPLACE INTO `SelfieDb` (`id`,`categoryId`,`styleId`,`originalPreviewPath`,`transformedPreviewPath`,`promptMan`,`promptWoman`,`negativePromptMan`,`negativePromptWoman`,`strength`,`isPairSelfie`,`isFaceSwap`,`condScale`,`refinerStrength`,`selfieFidelity`,`inputImageSize`,`adapterScale`,`type`,`premium`,`title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SelfieDb entity) {
        // id, categoryId, the two preview paths and title are bound without a null check; only the
        // nullable fields take a bindNull branch.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getCategoryId());
        // A nullable text column stores SQL NULL when its getter returns null, so reading it back
        // gives null rather than an empty string.
        if (entity.getStyleId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStyleId());
        }
        statement.bindString(4, entity.getOriginalPreviewPath());
        // Both preview paths are bound as non-null strings at positions 4 and 5.
        statement.bindString(5, entity.getTransformedPreviewPath());
        if (entity.getPromptMan() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPromptMan());
        }
        if (entity.getPromptWoman() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPromptWoman());
        }
        if (entity.getNegativePromptMan() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNegativePromptMan());
        }
        if (entity.getNegativePromptWoman() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNegativePromptWoman());
        }
        // Float fields widen to double for bindDouble, and the read methods later narrow them
        // again with getFloat.
        if (entity.getStrength() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getStrength());
        }
        // A nullable Boolean has three stored states: NULL, 1 for true and 0 for false. For
        // example, isPairSelfie() returning false binds 0, and returning null binds NULL.
        final Integer _tmp;
        if (entity.isPairSelfie() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isPairSelfie() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isFaceSwap() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isFaceSwap() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_1);
        }
        if (entity.getCondScale() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getCondScale());
        }
        if (entity.getRefinerStrength() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getRefinerStrength());
        }
        if (entity.getSelfieFidelity() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getSelfieFidelity());
        }
        if (entity.getInputImageSize() == null) {
          statement.bindNull(16);
        } else {
          // inputImageSize is an integer field, so it is bound with bindLong instead of
          // bindDouble.
          statement.bindLong(16, entity.getInputImageSize());
        }
        if (entity.getAdapterScale() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getAdapterScale());
        }
        if (entity.getType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getType());
        }
        // premium is a plain boolean, so it always binds 1 or 0 and never NULL.
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        // title fills position 20, the last placeholder in the column list.
        statement.bindString(20, entity.getTitle());
      }
    };
    this.__updateAdapterOfSelfieDb = new EntityDeletionOrUpdateAdapter<SelfieDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR REPLACE rewrites every column, id included, of the row whose id matches the
        // 21st placeholder. If the new values collide with another row's unique constraint, SQLite
        // deletes that conflicting row instead of failing.
        return "UPDATE OR REPLACE `SelfieDb` SET `id` = ?,`categoryId` = ?,`styleId` = ?,`originalPreviewPath` = ?,`transformedPreviewPath` = ?,`promptMan` = ?,`promptWoman` = ?,`negativePromptMan` = ?,`negativePromptWoman` = ?,`strength` = ?,`isPairSelfie` = ?,`isFaceSwap` = ?,`condScale` = ?,`refinerStrength` = ?,`selfieFidelity` = ?,`inputImageSize` = ?,`adapterScale` = ?,`type` = ?,`premium` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SelfieDb entity) {
        // Indexes 1 to 20 follow the same order and null handling as the insert adapter's bind;
        // only the WHERE argument at 21 is extra.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getCategoryId());
        if (entity.getStyleId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStyleId());
        }
        statement.bindString(4, entity.getOriginalPreviewPath());
        statement.bindString(5, entity.getTransformedPreviewPath());
        if (entity.getPromptMan() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPromptMan());
        }
        if (entity.getPromptWoman() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPromptWoman());
        }
        if (entity.getNegativePromptMan() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNegativePromptMan());
        }
        if (entity.getNegativePromptWoman() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNegativePromptWoman());
        }
        if (entity.getStrength() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getStrength());
        }
        final Integer _tmp;
        if (entity.isPairSelfie() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isPairSelfie() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isFaceSwap() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isFaceSwap() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_1);
        }
        if (entity.getCondScale() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getCondScale());
        }
        if (entity.getRefinerStrength() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getRefinerStrength());
        }
        if (entity.getSelfieFidelity() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getSelfieFidelity());
        }
        if (entity.getInputImageSize() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getInputImageSize());
        }
        if (entity.getAdapterScale() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getAdapterScale());
        }
        if (entity.getType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getType());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        statement.bindString(20, entity.getTitle());
        // The WHERE id comes from the same entity as column 1, so the row is matched and rewritten
        // under its own id. An entity whose id is not stored updates nothing.
        statement.bindString(21, entity.getId());
      }
    };
    this.__preparedStmtOfRemoveCategory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes category rows whose id equals the one bound argument.
        final String _query = "DELETE FROM SelfieCategoryDb WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllCategories = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, this statement removes every category row.
        final String _query = "DELETE FROM SelfieCategoryDb";
        return _query;
      }
    };
  }

  // Wraps the superclass's own insertInAllSelfieTables in withTransaction, so everything it
  // inserts into both tables commits together, or rolls back together if it throws.
  @Override
  public Object insertInAllSelfieTables(final List<SelfieCategoryDb> newCategories,
      final List<SelfieDb> newSelfies, final Continuation<? super Unit> $completion) {
    // The SelfiesDao_Impl.super qualifier is required here; an unqualified call would re-enter
    // this override and recurse without end.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SelfiesDao_Impl.super.insertInAllSelfieTables(newCategories, newSelfies, __cont), $completion);
  }

  // Inserts the whole list in one transaction. Because conflicts replace, a list that holds the
  // same id twice leaves the later entity in the table.
  @Override
  public Object insertSelfies(final List<SelfieDb> list,
      final Continuation<? super Unit> $completion) {
    // The true flag marks this work as a transaction for Room, and the caller suspends until the
    // callable finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Order of steps: begin, do the work, mark successful, then always end in finally. If
        // insert throws, setTransactionSuccessful is skipped and endTransaction rolls the work
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSelfieDb.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The coroutine result is the SQLite row id that the insert reports for the written category.
  @Override
  public Object insertCategory(final SelfieCategoryDb category,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the entity, runs the INSERT OR REPLACE and returns the new row
          // id. When the id already existed, the old row is replaced first.
          final Long _result = __insertionAdapterOfSelfieCategoryDb.insertAndReturnId(category);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts a batch of categories in one transaction. An empty list writes nothing and still
  // returns Unit.
  @Override
  public Object insertCategories(final List<SelfieCategoryDb> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSelfieCategoryDb.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites one selfie by id. The changed-row count that handle returns is dropped, so an id that
  // is not stored passes without any signal.
  @Override
  public Object update(final SelfieDb selfie, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's 21 values into the update adapter's statement and executes
          // it.
          __updateAdapterOfSelfieDb.handle(selfie);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes one category by id inside its own transaction.
  @Override
  public Object removeCategory(final String categoryId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. The outer finally releases it even when
        // the delete throws, so the next caller can get it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCategory.acquire();
        int _argIndex = 1;
        // categoryId goes through bindString, so it must be non-null. It is bound before the
        // transaction opens.
        _stmt.bindString(_argIndex, categoryId);
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is ignored, so an unknown id deletes nothing and still
            // commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The release sits in the outer finally, so it runs after endTransaction whether the
          // delete succeeded or threw.
          __preparedStmtOfRemoveCategory.release(_stmt);
        }
      }
    }, $completion);
  }

  // Clears the category table using the same acquire, transaction and release order as
  // removeCategory, with no argument to bind.
  @Override
  public Object removeAllCategories(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCategories.acquire();
        try {
          __db.beginTransaction();
          try {
            // The row count is ignored, so an already empty table still commits without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveAllCategories.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking read of all categories, each paired with its selfies. The assert rejects calls made
  // from inside a suspending transaction.
  @Override
  public List<SelfieCategoryWithSelfieRelation> getCategories() {
    final String _sql = "SELECT * FROM SelfieCategoryDb";
    // The 0 is the argument count; this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction keeps the category query and the selfie relation query on one consistent
    // state. Without it, a write between the two could pair categories with stale selfie lists.
    __db.beginTransaction();
    try {
      // The true flag lets DBUtil copy the cursor into memory when needed; this cursor is walked
      // twice.
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        // Columns are looked up by name, so a missing column throws instead of reading the wrong
        // index.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        // Maps each category id to a list that starts empty and is filled by the relation helper.
        // Because of this pre-filling, a category with no selfies still gets an empty list, never
        // null.
        final ArrayMap _collectionByCategoryId = new ArrayMap(0);
        // The first pass only collects keys, so one IN query can load the selfies for all
        // categories instead of one query per category.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          // containsKey guards against a repeated id; a second row with the same id reuses the
          // first row's list.
          if (!_collectionByCategoryId.containsKey(_tmpKey)) {
            _collectionByCategoryId.put(_tmpKey, new ArrayList<SelfieDb>());
          }
        }
        // Rewinds to before the first row, so the second loop's moveToNext starts again at row 0.
        _cursor.moveToPosition(-1);
        // Appends to each list in the map every SelfieDb whose categoryId equals its key.
        __fetchRelationshipSelfieDbAsorgAibyAiartDatabaseModelSelfieSelfieDb(_collectionByCategoryId);
        // The list is presized to the cursor's row count so it never has to grow.
        final List<SelfieCategoryWithSelfieRelation> _result = new ArrayList<SelfieCategoryWithSelfieRelation>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SelfieCategoryWithSelfieRelation _item;
          final SelfieCategoryDb _tmpCategory;
          final String _tmpId;
          // Builds the category itself from its two columns.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _tmpCategory = new SelfieCategoryDb(_tmpId,_tmpTitle);
          final ArrayList<SelfieDb> _tmpSelfiesList;
          final String _tmpKey_1;
          // Reads id again as the lookup key; the list it finds is the same object that the helper
          // filled.
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          _tmpSelfiesList = (ArrayList<SelfieDb>) _collectionByCategoryId.get(_tmpKey_1);
          // Each result entry pairs a category with its filled selfie list.
          _item = new SelfieCategoryWithSelfieRelation(_tmpCategory,_tmpSelfiesList);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row is built. An exception above
        // skips this line, and endTransaction then rolls back and lets the exception propagate.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Returns the query object to Room's pool in the finally block, so it is released on
        // errors as well.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Observable form of getCategories. The Flow emits a fresh list of categories with their
  // selfies, and runs the callable again whenever Room invalidates SelfieDb or SelfieCategoryDb.
  @Override
  public Flow getCategoriesFlow() {
    final String _sql = "SELECT * FROM SelfieCategoryDb";
    // The query object is acquired once and reused by every re-run of the callable, so call never
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are observed because the result mixes rows from both. A change to a selfie alone
    // must also refresh its category's list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"SelfieDb",
        "SelfieCategoryDb"}, new Callable<List<SelfieCategoryWithSelfieRelation>>() {
      @Override
      @NonNull
      public List<SelfieCategoryWithSelfieRelation> call() throws Exception {
        // Runs the same two-query transaction as getCategories. The cursor is closed after each
        // run, but the statement stays alive between runs.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final ArrayMap _collectionByCategoryId = new ArrayMap(0);
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionByCategoryId.containsKey(_tmpKey)) {
                _collectionByCategoryId.put(_tmpKey, new ArrayList<SelfieDb>());
              }
            }
            // Rewinds so the building loop reads the rows that the key loop already passed.
            _cursor.moveToPosition(-1);
            // Loads and groups the selfies for every collected category id before any result
            // object is built.
            __fetchRelationshipSelfieDbAsorgAibyAiartDatabaseModelSelfieSelfieDb(_collectionByCategoryId);
            final List<SelfieCategoryWithSelfieRelation> _result = new ArrayList<SelfieCategoryWithSelfieRelation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SelfieCategoryWithSelfieRelation _item;
              final SelfieCategoryDb _tmpCategory;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpCategory = new SelfieCategoryDb(_tmpId,_tmpTitle);
              final ArrayList<SelfieDb> _tmpSelfiesList;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpSelfiesList = (ArrayList<SelfieDb>) _collectionByCategoryId.get(_tmpKey_1);
              _item = new SelfieCategoryWithSelfieRelation(_tmpCategory,_tmpSelfiesList);
              _result.add(_item);
            }
            // The transaction commits only after all rows are mapped; a failure rolls it back, and
            // the Flow receives the exception.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Runs when the Callable is garbage-collected, which returns the shared query object only
      // once the Flow can no longer run it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup of one selfie by id; it returns null when no row matches.
  @Override
  public SelfieDb getSelfieById(final String selfieId) {
    final String _sql = "SELECT * FROM SelfieDb WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // selfieId goes through bindString, so it must be non-null.
    _statement.bindString(_argIndex, selfieId);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for no cursor copy, because this result is read in a single forward
    // pass.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
      final int _cursorIndexOfOriginalPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPreviewPath");
      final int _cursorIndexOfTransformedPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "transformedPreviewPath");
      final int _cursorIndexOfPromptMan = CursorUtil.getColumnIndexOrThrow(_cursor, "promptMan");
      final int _cursorIndexOfPromptWoman = CursorUtil.getColumnIndexOrThrow(_cursor, "promptWoman");
      final int _cursorIndexOfNegativePromptMan = CursorUtil.getColumnIndexOrThrow(_cursor, "negativePromptMan");
      final int _cursorIndexOfNegativePromptWoman = CursorUtil.getColumnIndexOrThrow(_cursor, "negativePromptWoman");
      final int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
      final int _cursorIndexOfIsPairSelfie = CursorUtil.getColumnIndexOrThrow(_cursor, "isPairSelfie");
      final int _cursorIndexOfIsFaceSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaceSwap");
      final int _cursorIndexOfCondScale = CursorUtil.getColumnIndexOrThrow(_cursor, "condScale");
      final int _cursorIndexOfRefinerStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "refinerStrength");
      final int _cursorIndexOfSelfieFidelity = CursorUtil.getColumnIndexOrThrow(_cursor, "selfieFidelity");
      final int _cursorIndexOfInputImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "inputImageSize");
      final int _cursorIndexOfAdapterScale = CursorUtil.getColumnIndexOrThrow(_cursor, "adapterScale");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final SelfieDb _result;
      // Only the first matching row is read; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpStyleId;
        // isNull is checked first, so a NULL column becomes null instead of whatever value the
        // Cursor returns for NULL.
        if (_cursor.isNull(_cursorIndexOfStyleId)) {
          _tmpStyleId = null;
        } else {
          _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        }
        final String _tmpOriginalPreviewPath;
        // The preview paths are read without a null check, matching the non-null binding on
        // insert.
        _tmpOriginalPreviewPath = _cursor.getString(_cursorIndexOfOriginalPreviewPath);
        final String _tmpTransformedPreviewPath;
        _tmpTransformedPreviewPath = _cursor.getString(_cursorIndexOfTransformedPreviewPath);
        final String _tmpPromptMan;
        if (_cursor.isNull(_cursorIndexOfPromptMan)) {
          _tmpPromptMan = null;
        } else {
          _tmpPromptMan = _cursor.getString(_cursorIndexOfPromptMan);
        }
        final String _tmpPromptWoman;
        if (_cursor.isNull(_cursorIndexOfPromptWoman)) {
          _tmpPromptWoman = null;
        } else {
          _tmpPromptWoman = _cursor.getString(_cursorIndexOfPromptWoman);
        }
        final String _tmpNegativePromptMan;
        if (_cursor.isNull(_cursorIndexOfNegativePromptMan)) {
          _tmpNegativePromptMan = null;
        } else {
          _tmpNegativePromptMan = _cursor.getString(_cursorIndexOfNegativePromptMan);
        }
        final String _tmpNegativePromptWoman;
        if (_cursor.isNull(_cursorIndexOfNegativePromptWoman)) {
          _tmpNegativePromptWoman = null;
        } else {
          _tmpNegativePromptWoman = _cursor.getString(_cursorIndexOfNegativePromptWoman);
        }
        // A REAL column comes back through getFloat and is boxed into a Float.
        final Float _tmpStrength;
        if (_cursor.isNull(_cursorIndexOfStrength)) {
          _tmpStrength = null;
        } else {
          _tmpStrength = _cursor.getFloat(_cursorIndexOfStrength);
        }
        // This reverses the insert mapping: NULL gives null, 0 gives false, and any other integer
        // gives true. For example, a stored 2 reads as true.
        final Boolean _tmpIsPairSelfie;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPairSelfie)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPairSelfie);
        }
        if (_tmp == null) {
          _tmpIsPairSelfie = null;
        } else {
          _tmpIsPairSelfie = _tmp != 0;
        }
        final Boolean _tmpIsFaceSwap;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsFaceSwap)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFaceSwap);
        }
        if (_tmp_1 == null) {
          _tmpIsFaceSwap = null;
        } else {
          _tmpIsFaceSwap = _tmp_1 != 0;
        }
        final Float _tmpCondScale;
        if (_cursor.isNull(_cursorIndexOfCondScale)) {
          _tmpCondScale = null;
        } else {
          _tmpCondScale = _cursor.getFloat(_cursorIndexOfCondScale);
        }
        final Float _tmpRefinerStrength;
        if (_cursor.isNull(_cursorIndexOfRefinerStrength)) {
          _tmpRefinerStrength = null;
        } else {
          _tmpRefinerStrength = _cursor.getFloat(_cursorIndexOfRefinerStrength);
        }
        final Float _tmpSelfieFidelity;
        if (_cursor.isNull(_cursorIndexOfSelfieFidelity)) {
          _tmpSelfieFidelity = null;
        } else {
          _tmpSelfieFidelity = _cursor.getFloat(_cursorIndexOfSelfieFidelity);
        }
        final Integer _tmpInputImageSize;
        if (_cursor.isNull(_cursorIndexOfInputImageSize)) {
          _tmpInputImageSize = null;
        } else {
          _tmpInputImageSize = _cursor.getInt(_cursorIndexOfInputImageSize);
        }
        final Float _tmpAdapterScale;
        if (_cursor.isNull(_cursorIndexOfAdapterScale)) {
          _tmpAdapterScale = null;
        } else {
          _tmpAdapterScale = _cursor.getFloat(_cursorIndexOfAdapterScale);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        // premium has no NULL branch, matching the 1 or 0 that insert and update always bind.
        final boolean _tmpPremium;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPremium);
        _tmpPremium = _tmp_2 != 0;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        // Arguments are passed by position, so their order must match the SelfieDb constructor
        // exactly.
        _result = new SelfieDb(_tmpId,_tmpCategoryId,_tmpStyleId,_tmpOriginalPreviewPath,_tmpTransformedPreviewPath,_tmpPromptMan,_tmpPromptWoman,_tmpNegativePromptMan,_tmpNegativePromptWoman,_tmpStrength,_tmpIsPairSelfie,_tmpIsFaceSwap,_tmpCondScale,_tmpRefinerStrength,_tmpSelfieFidelity,_tmpInputImageSize,_tmpAdapterScale,_tmpType,_tmpPremium,_tmpTitle);
      } else {
        // A missing row yields null instead of an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query object are freed in finally, so an exception while mapping still releases
      // both.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of every selfie. An empty table gives an empty list, never null, and with no
  // ORDER BY the rows come back in whatever order SQLite returns.
  @Override
  public List<SelfieDb> getSelfies() {
    final String _sql = "SELECT * FROM SelfieDb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room rejects this blocking query when it is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
      final int _cursorIndexOfOriginalPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPreviewPath");
      final int _cursorIndexOfTransformedPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "transformedPreviewPath");
      final int _cursorIndexOfPromptMan = CursorUtil.getColumnIndexOrThrow(_cursor, "promptMan");
      final int _cursorIndexOfPromptWoman = CursorUtil.getColumnIndexOrThrow(_cursor, "promptWoman");
      final int _cursorIndexOfNegativePromptMan = CursorUtil.getColumnIndexOrThrow(_cursor, "negativePromptMan");
      final int _cursorIndexOfNegativePromptWoman = CursorUtil.getColumnIndexOrThrow(_cursor, "negativePromptWoman");
      final int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
      final int _cursorIndexOfIsPairSelfie = CursorUtil.getColumnIndexOrThrow(_cursor, "isPairSelfie");
      final int _cursorIndexOfIsFaceSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaceSwap");
      final int _cursorIndexOfCondScale = CursorUtil.getColumnIndexOrThrow(_cursor, "condScale");
      final int _cursorIndexOfRefinerStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "refinerStrength");
      final int _cursorIndexOfSelfieFidelity = CursorUtil.getColumnIndexOrThrow(_cursor, "selfieFidelity");
      final int _cursorIndexOfInputImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "inputImageSize");
      final int _cursorIndexOfAdapterScale = CursorUtil.getColumnIndexOrThrow(_cursor, "adapterScale");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // The list is presized to the row count so adding items never reallocates.
      final List<SelfieDb> _result = new ArrayList<SelfieDb>(_cursor.getCount());
      // Each row becomes one SelfieDb, using the same per-column null handling as getSelfieById.
      while (_cursor.moveToNext()) {
        final SelfieDb _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpStyleId;
        if (_cursor.isNull(_cursorIndexOfStyleId)) {
          _tmpStyleId = null;
        } else {
          _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        }
        final String _tmpOriginalPreviewPath;
        _tmpOriginalPreviewPath = _cursor.getString(_cursorIndexOfOriginalPreviewPath);
        final String _tmpTransformedPreviewPath;
        _tmpTransformedPreviewPath = _cursor.getString(_cursorIndexOfTransformedPreviewPath);
        final String _tmpPromptMan;
        if (_cursor.isNull(_cursorIndexOfPromptMan)) {
          _tmpPromptMan = null;
        } else {
          _tmpPromptMan = _cursor.getString(_cursorIndexOfPromptMan);
        }
        final String _tmpPromptWoman;
        if (_cursor.isNull(_cursorIndexOfPromptWoman)) {
          _tmpPromptWoman = null;
        } else {
          _tmpPromptWoman = _cursor.getString(_cursorIndexOfPromptWoman);
        }
        final String _tmpNegativePromptMan;
        if (_cursor.isNull(_cursorIndexOfNegativePromptMan)) {
          _tmpNegativePromptMan = null;
        } else {
          _tmpNegativePromptMan = _cursor.getString(_cursorIndexOfNegativePromptMan);
        }
        final String _tmpNegativePromptWoman;
        if (_cursor.isNull(_cursorIndexOfNegativePromptWoman)) {
          _tmpNegativePromptWoman = null;
        } else {
          _tmpNegativePromptWoman = _cursor.getString(_cursorIndexOfNegativePromptWoman);
        }
        final Float _tmpStrength;
        if (_cursor.isNull(_cursorIndexOfStrength)) {
          _tmpStrength = null;
        } else {
          _tmpStrength = _cursor.getFloat(_cursorIndexOfStrength);
        }
        final Boolean _tmpIsPairSelfie;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPairSelfie)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPairSelfie);
        }
        if (_tmp == null) {
          _tmpIsPairSelfie = null;
        } else {
          _tmpIsPairSelfie = _tmp != 0;
        }
        final Boolean _tmpIsFaceSwap;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsFaceSwap)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFaceSwap);
        }
        if (_tmp_1 == null) {
          _tmpIsFaceSwap = null;
        } else {
          _tmpIsFaceSwap = _tmp_1 != 0;
        }
        final Float _tmpCondScale;
        if (_cursor.isNull(_cursorIndexOfCondScale)) {
          _tmpCondScale = null;
        } else {
          _tmpCondScale = _cursor.getFloat(_cursorIndexOfCondScale);
        }
        final Float _tmpRefinerStrength;
        if (_cursor.isNull(_cursorIndexOfRefinerStrength)) {
          _tmpRefinerStrength = null;
        } else {
          _tmpRefinerStrength = _cursor.getFloat(_cursorIndexOfRefinerStrength);
        }
        final Float _tmpSelfieFidelity;
        if (_cursor.isNull(_cursorIndexOfSelfieFidelity)) {
          _tmpSelfieFidelity = null;
        } else {
          _tmpSelfieFidelity = _cursor.getFloat(_cursorIndexOfSelfieFidelity);
        }
        final Integer _tmpInputImageSize;
        if (_cursor.isNull(_cursorIndexOfInputImageSize)) {
          _tmpInputImageSize = null;
        } else {
          _tmpInputImageSize = _cursor.getInt(_cursorIndexOfInputImageSize);
        }
        final Float _tmpAdapterScale;
        if (_cursor.isNull(_cursorIndexOfAdapterScale)) {
          _tmpAdapterScale = null;
        } else {
          _tmpAdapterScale = _cursor.getFloat(_cursorIndexOfAdapterScale);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpPremium;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPremium);
        _tmpPremium = _tmp_2 != 0;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item = new SelfieDb(_tmpId,_tmpCategoryId,_tmpStyleId,_tmpOriginalPreviewPath,_tmpTransformedPreviewPath,_tmpPromptMan,_tmpPromptWoman,_tmpNegativePromptMan,_tmpNegativePromptWoman,_tmpStrength,_tmpIsPairSelfie,_tmpIsFaceSwap,_tmpCondScale,_tmpRefinerStrength,_tmpSelfieFidelity,_tmpInputImageSize,_tmpAdapterScale,_tmpType,_tmpPremium,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending read of the selfies in one category; an unknown id returns an empty list.
  @Override
  public Object getSelfiesByCategoryId(final String categoryId,
      final Continuation<? super List<SelfieDb>> $completion) {
    final String _sql = "SELECT * FROM SelfieDb WHERE categoryId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound before execute, and the callable captures the already-bound statement.
    _statement.bindString(_argIndex, categoryId);
    // The signal lets Room stop the running SQLite query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag means this single read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SelfieDb>>() {
      @Override
      @NonNull
      public List<SelfieDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
          final int _cursorIndexOfOriginalPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPreviewPath");
          final int _cursorIndexOfTransformedPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "transformedPreviewPath");
          final int _cursorIndexOfPromptMan = CursorUtil.getColumnIndexOrThrow(_cursor, "promptMan");
          final int _cursorIndexOfPromptWoman = CursorUtil.getColumnIndexOrThrow(_cursor, "promptWoman");
          final int _cursorIndexOfNegativePromptMan = CursorUtil.getColumnIndexOrThrow(_cursor, "negativePromptMan");
          final int _cursorIndexOfNegativePromptWoman = CursorUtil.getColumnIndexOrThrow(_cursor, "negativePromptWoman");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
          final int _cursorIndexOfIsPairSelfie = CursorUtil.getColumnIndexOrThrow(_cursor, "isPairSelfie");
          final int _cursorIndexOfIsFaceSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaceSwap");
          final int _cursorIndexOfCondScale = CursorUtil.getColumnIndexOrThrow(_cursor, "condScale");
          final int _cursorIndexOfRefinerStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "refinerStrength");
          final int _cursorIndexOfSelfieFidelity = CursorUtil.getColumnIndexOrThrow(_cursor, "selfieFidelity");
          final int _cursorIndexOfInputImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "inputImageSize");
          final int _cursorIndexOfAdapterScale = CursorUtil.getColumnIndexOrThrow(_cursor, "adapterScale");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // The list is presized to the cursor count, which is zero when the category has no
          // selfies.
          final List<SelfieDb> _result = new ArrayList<SelfieDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SelfieDb _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            final String _tmpStyleId;
            if (_cursor.isNull(_cursorIndexOfStyleId)) {
              _tmpStyleId = null;
            } else {
              _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            }
            final String _tmpOriginalPreviewPath;
            _tmpOriginalPreviewPath = _cursor.getString(_cursorIndexOfOriginalPreviewPath);
            final String _tmpTransformedPreviewPath;
            _tmpTransformedPreviewPath = _cursor.getString(_cursorIndexOfTransformedPreviewPath);
            final String _tmpPromptMan;
            if (_cursor.isNull(_cursorIndexOfPromptMan)) {
              _tmpPromptMan = null;
            } else {
              _tmpPromptMan = _cursor.getString(_cursorIndexOfPromptMan);
            }
            final String _tmpPromptWoman;
            if (_cursor.isNull(_cursorIndexOfPromptWoman)) {
              _tmpPromptWoman = null;
            } else {
              _tmpPromptWoman = _cursor.getString(_cursorIndexOfPromptWoman);
            }
            final String _tmpNegativePromptMan;
            if (_cursor.isNull(_cursorIndexOfNegativePromptMan)) {
              _tmpNegativePromptMan = null;
            } else {
              _tmpNegativePromptMan = _cursor.getString(_cursorIndexOfNegativePromptMan);
            }
            final String _tmpNegativePromptWoman;
            if (_cursor.isNull(_cursorIndexOfNegativePromptWoman)) {
              _tmpNegativePromptWoman = null;
            } else {
              _tmpNegativePromptWoman = _cursor.getString(_cursorIndexOfNegativePromptWoman);
            }
            final Float _tmpStrength;
            if (_cursor.isNull(_cursorIndexOfStrength)) {
              _tmpStrength = null;
            } else {
              _tmpStrength = _cursor.getFloat(_cursorIndexOfStrength);
            }
            final Boolean _tmpIsPairSelfie;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPairSelfie)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPairSelfie);
            }
            if (_tmp == null) {
              _tmpIsPairSelfie = null;
            } else {
              _tmpIsPairSelfie = _tmp != 0;
            }
            final Boolean _tmpIsFaceSwap;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsFaceSwap)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFaceSwap);
            }
            if (_tmp_1 == null) {
              _tmpIsFaceSwap = null;
            } else {
              _tmpIsFaceSwap = _tmp_1 != 0;
            }
            final Float _tmpCondScale;
            if (_cursor.isNull(_cursorIndexOfCondScale)) {
              _tmpCondScale = null;
            } else {
              _tmpCondScale = _cursor.getFloat(_cursorIndexOfCondScale);
            }
            final Float _tmpRefinerStrength;
            if (_cursor.isNull(_cursorIndexOfRefinerStrength)) {
              _tmpRefinerStrength = null;
            } else {
              _tmpRefinerStrength = _cursor.getFloat(_cursorIndexOfRefinerStrength);
            }
            final Float _tmpSelfieFidelity;
            if (_cursor.isNull(_cursorIndexOfSelfieFidelity)) {
              _tmpSelfieFidelity = null;
            } else {
              _tmpSelfieFidelity = _cursor.getFloat(_cursorIndexOfSelfieFidelity);
            }
            final Integer _tmpInputImageSize;
            if (_cursor.isNull(_cursorIndexOfInputImageSize)) {
              _tmpInputImageSize = null;
            } else {
              _tmpInputImageSize = _cursor.getInt(_cursorIndexOfInputImageSize);
            }
            final Float _tmpAdapterScale;
            if (_cursor.isNull(_cursorIndexOfAdapterScale)) {
              _tmpAdapterScale = null;
            } else {
              _tmpAdapterScale = _cursor.getFloat(_cursorIndexOfAdapterScale);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpPremium;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPremium);
            _tmpPremium = _tmp_2 != 0;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item = new SelfieDb(_tmpId,_tmpCategoryId,_tmpStyleId,_tmpOriginalPreviewPath,_tmpTransformedPreviewPath,_tmpPromptMan,_tmpPromptWoman,_tmpNegativePromptMan,_tmpNegativePromptWoman,_tmpStrength,_tmpIsPairSelfie,_tmpIsFaceSwap,_tmpCondScale,_tmpRefinerStrength,_tmpSelfieFidelity,_tmpInputImageSize,_tmpAdapterScale,_tmpType,_tmpPremium,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released inside call, because this query object serves only this one execution.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the full selfie list and re-runs on every invalidation of SelfieDb; changes to the
  // category table do not trigger it.
  @Override
  public Flow getSelfiesFlow() {
    final String _sql = "SELECT * FROM SelfieDb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only SelfieDb is observed, since it is the only table this query reads.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SelfieDb"}, new Callable<List<SelfieDb>>() {
      @Override
      @NonNull
      public List<SelfieDb> call() throws Exception {
        // Runs on each emission. The cursor is closed after each run, while _statement persists
        // across runs until finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
          final int _cursorIndexOfOriginalPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPreviewPath");
          final int _cursorIndexOfTransformedPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "transformedPreviewPath");
          final int _cursorIndexOfPromptMan = CursorUtil.getColumnIndexOrThrow(_cursor, "promptMan");
          final int _cursorIndexOfPromptWoman = CursorUtil.getColumnIndexOrThrow(_cursor, "promptWoman");
          final int _cursorIndexOfNegativePromptMan = CursorUtil.getColumnIndexOrThrow(_cursor, "negativePromptMan");
          final int _cursorIndexOfNegativePromptWoman = CursorUtil.getColumnIndexOrThrow(_cursor, "negativePromptWoman");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
          final int _cursorIndexOfIsPairSelfie = CursorUtil.getColumnIndexOrThrow(_cursor, "isPairSelfie");
          final int _cursorIndexOfIsFaceSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaceSwap");
          final int _cursorIndexOfCondScale = CursorUtil.getColumnIndexOrThrow(_cursor, "condScale");
          final int _cursorIndexOfRefinerStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "refinerStrength");
          final int _cursorIndexOfSelfieFidelity = CursorUtil.getColumnIndexOrThrow(_cursor, "selfieFidelity");
          final int _cursorIndexOfInputImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "inputImageSize");
          final int _cursorIndexOfAdapterScale = CursorUtil.getColumnIndexOrThrow(_cursor, "adapterScale");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // Each emission builds a new list, so earlier emissions are not changed by later ones.
          final List<SelfieDb> _result = new ArrayList<SelfieDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SelfieDb _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            final String _tmpStyleId;
            if (_cursor.isNull(_cursorIndexOfStyleId)) {
              _tmpStyleId = null;
            } else {
              _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            }
            final String _tmpOriginalPreviewPath;
            _tmpOriginalPreviewPath = _cursor.getString(_cursorIndexOfOriginalPreviewPath);
            final String _tmpTransformedPreviewPath;
            _tmpTransformedPreviewPath = _cursor.getString(_cursorIndexOfTransformedPreviewPath);
            final String _tmpPromptMan;
            if (_cursor.isNull(_cursorIndexOfPromptMan)) {
              _tmpPromptMan = null;
            } else {
              _tmpPromptMan = _cursor.getString(_cursorIndexOfPromptMan);
            }
            final String _tmpPromptWoman;
            if (_cursor.isNull(_cursorIndexOfPromptWoman)) {
              _tmpPromptWoman = null;
            } else {
              _tmpPromptWoman = _cursor.getString(_cursorIndexOfPromptWoman);
            }
            final String _tmpNegativePromptMan;
            if (_cursor.isNull(_cursorIndexOfNegativePromptMan)) {
              _tmpNegativePromptMan = null;
            } else {
              _tmpNegativePromptMan = _cursor.getString(_cursorIndexOfNegativePromptMan);
            }
            final String _tmpNegativePromptWoman;
            if (_cursor.isNull(_cursorIndexOfNegativePromptWoman)) {
              _tmpNegativePromptWoman = null;
            } else {
              _tmpNegativePromptWoman = _cursor.getString(_cursorIndexOfNegativePromptWoman);
            }
            final Float _tmpStrength;
            if (_cursor.isNull(_cursorIndexOfStrength)) {
              _tmpStrength = null;
            } else {
              _tmpStrength = _cursor.getFloat(_cursorIndexOfStrength);
            }
            final Boolean _tmpIsPairSelfie;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPairSelfie)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPairSelfie);
            }
            if (_tmp == null) {
              _tmpIsPairSelfie = null;
            } else {
              _tmpIsPairSelfie = _tmp != 0;
            }
            final Boolean _tmpIsFaceSwap;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsFaceSwap)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFaceSwap);
            }
            if (_tmp_1 == null) {
              _tmpIsFaceSwap = null;
            } else {
              _tmpIsFaceSwap = _tmp_1 != 0;
            }
            final Float _tmpCondScale;
            if (_cursor.isNull(_cursorIndexOfCondScale)) {
              _tmpCondScale = null;
            } else {
              _tmpCondScale = _cursor.getFloat(_cursorIndexOfCondScale);
            }
            final Float _tmpRefinerStrength;
            if (_cursor.isNull(_cursorIndexOfRefinerStrength)) {
              _tmpRefinerStrength = null;
            } else {
              _tmpRefinerStrength = _cursor.getFloat(_cursorIndexOfRefinerStrength);
            }
            final Float _tmpSelfieFidelity;
            if (_cursor.isNull(_cursorIndexOfSelfieFidelity)) {
              _tmpSelfieFidelity = null;
            } else {
              _tmpSelfieFidelity = _cursor.getFloat(_cursorIndexOfSelfieFidelity);
            }
            final Integer _tmpInputImageSize;
            if (_cursor.isNull(_cursorIndexOfInputImageSize)) {
              _tmpInputImageSize = null;
            } else {
              _tmpInputImageSize = _cursor.getInt(_cursorIndexOfInputImageSize);
            }
            final Float _tmpAdapterScale;
            if (_cursor.isNull(_cursorIndexOfAdapterScale)) {
              _tmpAdapterScale = null;
            } else {
              _tmpAdapterScale = _cursor.getFloat(_cursorIndexOfAdapterScale);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpPremium;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPremium);
            _tmpPremium = _tmp_2 != 0;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item = new SelfieDb(_tmpId,_tmpCategoryId,_tmpStyleId,_tmpOriginalPreviewPath,_tmpTransformedPreviewPath,_tmpPromptMan,_tmpPromptWoman,_tmpNegativePromptMan,_tmpNegativePromptWoman,_tmpStrength,_tmpIsPairSelfie,_tmpIsFaceSwap,_tmpCondScale,_tmpRefinerStrength,_tmpSelfieFidelity,_tmpInputImageSize,_tmpAdapterScale,_tmpType,_tmpPremium,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query object only once the Callable is collected, since every re-run
      // reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Suspending lookup of one category together with its selfies; it returns null when the id is
  // not found.
  @Override
  public Object getCategoryById(final String categoryId,
      final Continuation<? super SelfieCategoryWithSelfieRelation> $completion) {
    final String _sql = "SELECT * FROM SelfieCategoryDb WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // categoryId goes through bindString, so it must be non-null.
    _statement.bindString(_argIndex, categoryId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The true flag runs the callable as a transaction so its two queries see one state. The
    // signal ties the query to the caller's coroutine.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<SelfieCategoryWithSelfieRelation>() {
      @Override
      @Nullable
      public SelfieCategoryWithSelfieRelation call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            // The same map-based relation path is used here as for the full list; the map holds
            // only the ids that the category query returned.
            final ArrayMap _collectionByCategoryId = new ArrayMap(0);
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionByCategoryId.containsKey(_tmpKey)) {
                _collectionByCategoryId.put(_tmpKey, new ArrayList<SelfieDb>());
              }
            }
            // Rewinds after the key pass, so moveToFirst below lands on the first category row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipSelfieDbAsorgAibyAiartDatabaseModelSelfieSelfieDb(_collectionByCategoryId);
            final SelfieCategoryWithSelfieRelation _result;
            // Takes the first category row; any further rows are ignored.
            if (_cursor.moveToFirst()) {
              final SelfieCategoryDb _tmpCategory;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpCategory = new SelfieCategoryDb(_tmpId,_tmpTitle);
              final ArrayList<SelfieDb> _tmpSelfiesList;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              // A found category always has a list here, because the first pass put its id into
              // the map.
              _tmpSelfiesList = (ArrayList<SelfieDb>) _collectionByCategoryId.get(_tmpKey_1);
              _result = new SelfieCategoryWithSelfieRelation(_tmpCategory,_tmpSelfiesList);
            } else {
              // No category row yields null, and the empty relation map caused no selfie query to
              // run.
              _result = null;
            }
            // Commits the read transaction only after the result is built; a failure rolls it
            // back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released inside call, since this query object is used for one execution only.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Fills the lists in _map in place. Each key is a category id, and each value is an
  // ArrayList<SelfieDb> that receives every selfie with that categoryId. Callers must pre-fill the
  // map with empty lists, and rows for keys not in the map are skipped. The query runs inside
  // whatever transaction the caller has open.
  private void __fetchRelationshipSelfieDbAsorgAibyAiartDatabaseModelSelfieSelfieDb(
      @NonNull final ArrayMap _map) {
    final Set<String> _keySet = _map.keySet();
    // An empty map would produce an empty IN () list, so the method returns early without
    // querying.
    if (_keySet.isEmpty()) {
      return;
    }
    // Large key sets are handed to the chunking helper, which calls back here per chunk
    if (_map.size() > 999) {
      // Worked example: 2,500 category ids are split into smaller maps of at most 999 keys each,
      // and each smaller map comes back through this method. Either way the lists in the original
      // map are filled in place.
      RelationUtil.recursiveFetchArrayMap(_map, true, _tmpMap -> {
        SelfiesDao_Impl.this.__fetchRelationshipSelfieDbAsorgAibyAiartDatabaseModelSelfieSelfieDb(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    // The columns are listed explicitly so the fixed cursor positions 0 to 19 used below stay
    // valid. This list and those indexes must change together.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`categoryId`,`styleId`,`originalPreviewPath`,`transformedPreviewPath`,`promptMan`,`promptWoman`,`negativePromptMan`,`negativePromptWoman`,`strength`,`isPairSelfie`,`isFaceSwap`,`condScale`,`refinerStrength`,`selfieFidelity`,`inputImageSize`,`adapterScale`,`type`,`premium`,`title` FROM `SelfieDb` WHERE `categoryId` IN (");
    final int _inputSize = _keySet.size();
    // Appends one placeholder per key, separated by commas; for example, 3 keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    // Takes a query object from Room's pool with room for exactly one argument per key.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order. Order does not matter for IN; only the
    // count must match the placeholders.
    for (String _item : _keySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent, and the method
      // then returns with every list left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "categoryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Looks up the list by the row's categoryId and casts it to the list type the callers put
        // into the raw map.
        final ArrayList<SelfieDb> _tmpRelation = (ArrayList<SelfieDb>) _map.get(_tmpKey);
        // A null here means the row's categoryId is not a key in the map, so that row is skipped.
        if (_tmpRelation != null) {
          final SelfieDb _item_1;
          final String _tmpId;
          // Columns are read by position in the SELECT list: 0 is id, 1 is categoryId, and so on
          // up to 19 for title.
          _tmpId = _cursor.getString(0);
          final String _tmpCategoryId;
          _tmpCategoryId = _cursor.getString(1);
          final String _tmpStyleId;
          if (_cursor.isNull(2)) {
            _tmpStyleId = null;
          } else {
            _tmpStyleId = _cursor.getString(2);
          }
          final String _tmpOriginalPreviewPath;
          _tmpOriginalPreviewPath = _cursor.getString(3);
          final String _tmpTransformedPreviewPath;
          _tmpTransformedPreviewPath = _cursor.getString(4);
          final String _tmpPromptMan;
          if (_cursor.isNull(5)) {
            _tmpPromptMan = null;
          } else {
            _tmpPromptMan = _cursor.getString(5);
          }
          final String _tmpPromptWoman;
          if (_cursor.isNull(6)) {
            _tmpPromptWoman = null;
          } else {
            _tmpPromptWoman = _cursor.getString(6);
          }
          final String _tmpNegativePromptMan;
          if (_cursor.isNull(7)) {
            _tmpNegativePromptMan = null;
          } else {
            _tmpNegativePromptMan = _cursor.getString(7);
          }
          final String _tmpNegativePromptWoman;
          if (_cursor.isNull(8)) {
            _tmpNegativePromptWoman = null;
          } else {
            _tmpNegativePromptWoman = _cursor.getString(8);
          }
          final Float _tmpStrength;
          if (_cursor.isNull(9)) {
            _tmpStrength = null;
          } else {
            _tmpStrength = _cursor.getFloat(9);
          }
          // Same three-state mapping as the other readers: NULL gives null, 0 gives false, and any
          // other integer gives true.
          final Boolean _tmpIsPairSelfie;
          final Integer _tmp;
          if (_cursor.isNull(10)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(10);
          }
          if (_tmp == null) {
            _tmpIsPairSelfie = null;
          } else {
            _tmpIsPairSelfie = _tmp != 0;
          }
          final Boolean _tmpIsFaceSwap;
          final Integer _tmp_1;
          if (_cursor.isNull(11)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(11);
          }
          if (_tmp_1 == null) {
            _tmpIsFaceSwap = null;
          } else {
            _tmpIsFaceSwap = _tmp_1 != 0;
          }
          final Float _tmpCondScale;
          if (_cursor.isNull(12)) {
            _tmpCondScale = null;
          } else {
            _tmpCondScale = _cursor.getFloat(12);
          }
          final Float _tmpRefinerStrength;
          if (_cursor.isNull(13)) {
            _tmpRefinerStrength = null;
          } else {
            _tmpRefinerStrength = _cursor.getFloat(13);
          }
          final Float _tmpSelfieFidelity;
          if (_cursor.isNull(14)) {
            _tmpSelfieFidelity = null;
          } else {
            _tmpSelfieFidelity = _cursor.getFloat(14);
          }
          final Integer _tmpInputImageSize;
          if (_cursor.isNull(15)) {
            _tmpInputImageSize = null;
          } else {
            _tmpInputImageSize = _cursor.getInt(15);
          }
          final Float _tmpAdapterScale;
          if (_cursor.isNull(16)) {
            _tmpAdapterScale = null;
          } else {
            _tmpAdapterScale = _cursor.getFloat(16);
          }
          final String _tmpType;
          if (_cursor.isNull(17)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(17);
          }
          final boolean _tmpPremium;
          final int _tmp_2;
          // premium has no NULL check, matching the always-bound 1 or 0.
          _tmp_2 = _cursor.getInt(18);
          _tmpPremium = _tmp_2 != 0;
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(19);
          _item_1 = new SelfieDb(_tmpId,_tmpCategoryId,_tmpStyleId,_tmpOriginalPreviewPath,_tmpTransformedPreviewPath,_tmpPromptMan,_tmpPromptWoman,_tmpNegativePromptMan,_tmpNegativePromptWoman,_tmpStrength,_tmpIsPairSelfie,_tmpIsFaceSwap,_tmpCondScale,_tmpRefinerStrength,_tmpSelfieFidelity,_tmpInputImageSize,_tmpAdapterScale,_tmpType,_tmpPremium,_tmpTitle);
          // Appends to the list object the caller owns, so the map's values change without any
          // return value.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed in finally, including on the early return when the key column is
      // missing.
      _cursor.close();
    }
  }

  // Room calls this to learn which type converters the DAO depends on. The empty list means every
  // column here maps directly to a built-in SQLite type.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
