/*
 * Implements the avatar example DAO on Room, moving rows of three tables (example categories,
 * examples and example images) to and from their row classes. Writes go through insert, update and
 * delete statements built once in the constructor and reused. Each write runs in its own SQLite
 * transaction through CoroutinesRoom.execute, so a thrown exception rolls it back. One-shot reads
 * return a list or a single nullable row, while the flow methods query again whenever their listed
 * tables change. Relations are built in two passes: parent keys are collected into an ArrayMap, a
 * private helper fills each key's list from the child table, and each parent row is then paired
 * with its list.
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
import java.util.Set;
import java.util.concurrent.Callable;


import kotlin.Unit;


import org.cyridex.aiart.database.converters.AvatarExampleClassNameConverter;
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleCategoryDb;
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleDb;
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleImageDb;
import org.cyridex.aiart.database.model.avatars.examples.relationships.AvatarCategoryWithExampleRelation;
import org.cyridex.aiart.database.model.avatars.examples.relationships.AvatarExampleWithExampleImageRelation;

public final class AvatarExampleDao_Impl extends AvatarExampleDao {
  /**
   * Database that every adapter and shared statement below is created against, and on which each
   * method begins and ends its transactions.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter for example rows. Its INSERT OR REPLACE means a row that conflicts on a unique
   * or primary key replaces the stored row instead of failing the call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAvatarExampleDb;

  /**
   * Insert adapter for category rows, with the same replace-on-conflict rule as the example
   * adapter.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAvatarExampleCategoryDb;

  /**
   * Converter shared by every read and write of the className column. fromStatus turns the row's
   * enum value into the stored string, and toStatus turns the stored string, or null, back into
   * the enum type.
   */
  private final AvatarExampleClassNameConverter __avatarExampleClassNameConverter = new AvatarExampleClassNameConverter();

  /**
   * Insert adapter for image rows. Its replace-on-conflict rule matches the other two insert
   * adapters.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAvatarExampleImageDb;

  /**
   * Update adapter for example rows. It matches the stored row by id and rewrites every column.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAvatarExampleDb;

  /**
   * Compiled DELETE statement for a single example. Each call acquires it before binding and
   * releases it afterwards, so one compiled statement can serve repeated calls instead of being
   * compiled each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAvatarExample;

  /**
   * Shared by removeAvatarExampleImages and removeImagesByExampleId. The first binds packId as a
   * long and the second as a string; each call does its own acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAvatarExampleImages;

  /**
   * Deletes one category row by id. Only the category table is touched, so examples that carry
   * that categoryId stay in place.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveCategory;

  /**
   * Clears every category row. Example and image rows are removed only through their own
   * statements, because this one names only the category table.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCategories;

  /**
   * Clears every example row. Categories and images remain in their tables.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllExamples;

  /**
   * Deletes all examples of one category in a single statement, matching on the categoryId column.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveExamplesByCategoryId;

  /**
   * Builds every adapter and statement eagerly against the given database. Their SQL is compiled
   * only when a call first acquires them, so construction does not run any query.
   */
  public AvatarExampleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvatarExampleDb = new EntityInsertionAdapter<AvatarExampleDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes bind indices 1 to 7 used in bind below. Adding or reordering
        // a column means changing both places together.
        return "INSERT OR REPLACE INTO `AvatarExampleDb` (`id`,`categoryId`,`styleId`,`title`,`previewPath`,`isPortrait`,`className`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AvatarExampleDb entity) {
        // These string fields are bound with no null check. Android's statement binding rejects a
        // null string, so each getter must return a non-null value.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getCategoryId());
        statement.bindString(3, entity.getStyleId());
        statement.bindString(4, entity.getTitle());
        statement.bindString(5, entity.getPreviewPath());
        // SQLite has no boolean type, so isPortrait is stored as 1 for true and 0 for false. The
        // read paths turn any non-zero value back into true.
        final int _tmp = entity.isPortrait() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // The converter's result may be null, which is bound as SQL NULL. Every read path checks
        // isNull before calling getString, so a NULL is passed back through toStatus as null.
        final String _tmp_1 = __avatarExampleClassNameConverter.fromStatus(entity.getClassName());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfAvatarExampleCategoryDb = new EntityInsertionAdapter<AvatarExampleCategoryDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Three columns only. An example's categoryId refers to this id, and the example relation
        // helper groups examples by it.
        return "INSERT OR REPLACE INTO `AvatarExampleCategoryDb` (`id`,`title`,`isPortrait`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AvatarExampleCategoryDb entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        // Same 1/0 encoding of isPortrait as in the example adapter.
        final int _tmp = entity.isPortrait() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfAvatarExampleImageDb = new EntityInsertionAdapter<AvatarExampleImageDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An image row carries a path and a packId. The image relation helper matches packId
        // against example ids to gather each example's images.
        return "INSERT OR REPLACE INTO `AvatarExampleImageDb` (`path`,`packId`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AvatarExampleImageDb entity) {
        statement.bindString(1, entity.getPath());
        statement.bindString(2, entity.getPackId());
      }
    };
    this.__updateAdapterOfAvatarExampleDb = new EntityDeletionOrUpdateAdapter<AvatarExampleDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR REPLACE rewrites the row whose id equals parameter 8. If the new values
        // collide with another row's unique key, SQLite deletes that other row instead of failing.
        // No row matching the id means nothing changes and nothing is inserted.
        return "UPDATE OR REPLACE `AvatarExampleDb` SET `id` = ?,`categoryId` = ?,`styleId` = ?,`title` = ?,`previewPath` = ?,`isPortrait` = ?,`className` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AvatarExampleDb entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getCategoryId());
        statement.bindString(3, entity.getStyleId());
        statement.bindString(4, entity.getTitle());
        statement.bindString(5, entity.getPreviewPath());
        final int _tmp = entity.isPortrait() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final String _tmp_1 = __avatarExampleClassNameConverter.fromStatus(entity.getClassName());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        // The WHERE id gets the same value as parameter 1, so an update keeps the row's key and
        // cannot move it to a new id.
        statement.bindString(8, entity.getId());
      }
    };
    this.__preparedStmtOfRemoveAvatarExample = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only the example row. Any images whose packId equals that example's id stay
        // until a packId delete removes them.
        final String _query = "DELETE FROM AvatarExampleDb WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAvatarExampleImages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every image row of one pack. Zero matches is not an error; the statement simply
        // affects no rows.
        final String _query = "DELETE FROM AvatarExampleImageDb WHERE packId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveCategory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The category id is bound at call time. Examples that point at the deleted category are
        // left in their table.
        final String _query = "DELETE FROM AvatarExampleCategoryDb WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllCategories = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every category row is deleted at once.
        final String _query = "DELETE FROM AvatarExampleCategoryDb";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllExamples = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every example row is deleted at once.
        final String _query = "DELETE FROM AvatarExampleDb";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveExamplesByCategoryId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every example whose categoryId equals the bound value is deleted, whether there are
        // none, one or many.
        final String _query = "DELETE FROM AvatarExampleDb WHERE categoryId == ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one example and returns the SQLite row id produced by the insert, not the
   * string id. The row id is -1 if the insert did not take place.
   */
  @Override
  public Object insertExample(final AvatarExampleDb avatarExample,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Long>)() -> {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise it rolls
      // back. The finally closes the transaction even when the insert throws, so the database is
      // never left inside an open transaction.
      __db.beginTransaction();
      try {
        final Long _result = __insertionAdapterOfAvatarExampleDb.insertAndReturnId(avatarExample);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  /**
   * Inserts the whole list in one transaction, so either all rows are written or, if any insert
   * throws, none are. Two entries with the same key leave only the later one: examples "a" then
   * "a" again store the second one's data.
   */
  @Override
  public Object insertExamples(final List<AvatarExampleDb> avatarExamples,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Unit>)() -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfAvatarExampleDb.insert(avatarExamples);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  /**
   * Inserts or replaces one category and returns the SQLite row id of the insert, with the same
   * commit-or-rollback handling as insertExample.
   */
  @Override
  public Object insertCategory(final AvatarExampleCategoryDb avatarExampleCategory,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Long>)() -> {
      __db.beginTransaction();
      try {
        final Long _result = __insertionAdapterOfAvatarExampleCategoryDb.insertAndReturnId(avatarExampleCategory);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  /**
   * Writes all categories in one transaction. An empty list commits an empty transaction and
   * changes nothing.
   */
  @Override
  public Object insertCategories(final List<AvatarExampleCategoryDb> categories,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Unit>)() -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfAvatarExampleCategoryDb.insert(categories);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  /**
   * Writes the image rows in one transaction and reports no ids. insertAvatarExampleImages with a
   * list is the variant that returns them.
   */
  @Override
  public Object insertImages(final List<AvatarExampleImageDb> images,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Unit>)() -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfAvatarExampleImageDb.insert(images);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  /**
   * Returns one row id per input image, in input order. Three images give a list of three ids.
   */
  @Override
  public Object insertAvatarExampleImages(final List<AvatarExampleImageDb> images,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<List<Long>>)() -> {
      __db.beginTransaction();
      try {
        final List<Long> _result = __insertionAdapterOfAvatarExampleImageDb.insertAndReturnIdsList(images);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  /**
   * Same body as insertExample: one example, replaced on conflict, with its row id returned inside
   * a single transaction.
   */
  public Object insertAvatarExample(final AvatarExampleDb avatarExample,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Long>)() -> {
      __db.beginTransaction();
      try {
        final Long _result = __insertionAdapterOfAvatarExampleDb.insertAndReturnId(avatarExample);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  /**
   * Runs the inherited insertAvatarExampleImages(packId, images) body inside Room's
   * withTransaction. Every DAO call that body makes joins one transaction and is rolled back
   * together if it throws.
   */
  @Override
  public Object insertAvatarExampleImages(final long packId,
      final List<AvatarExampleImageDb> images, final Continuation<? super List<Long>> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.insertAvatarExampleImages(packId, images, __cont), $completion);
  }

  /**
   * The row count that handle returns is discarded, so callers cannot tell whether any row matched
   * the example's id.
   */
  @Override
  public Object updateAvatarExample(final AvatarExampleDb avatarExample,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Unit>)() -> {
      __db.beginTransaction();
      try {
        // handle binds the entity through the update adapter above and runs the UPDATE for this
        // one example.
        __updateAdapterOfAvatarExampleDb.handle(avatarExample);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  /**
   * Binds the id before the transaction starts. An unknown id deletes zero rows, and the
   * transaction still commits without error.
   */
  @Override
  public Object removeCategory(final String categoryId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Unit>)() -> {
      // acquire hands out the cached compiled statement if no other caller holds it, or a fresh
      // one otherwise. Every acquire must be matched by release, which the outer finally
      // guarantees.
      final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCategory.acquire();
      int _argIndex = 1;
      _stmt.bindString(_argIndex, categoryId);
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
        // Released in the outer finally, so the shared statement goes back even when
        // executeUpdateDelete or the transaction throws.
        __preparedStmtOfRemoveCategory.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Deletes the example row whose id matches the bound value, using the same acquire, transaction
   * and release sequence as removeCategory.
   */
  @Override
  public Object removeAvatarExample(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Unit>)() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAvatarExample.acquire();
      int _argIndex = 1;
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
        __preparedStmtOfRemoveAvatarExample.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Deletes every image row whose packId matches the bound value. It shares its compiled statement
   * with removeImagesByExampleId, and each call holds it only between its own acquire and release.
   */
  @Override
  public Object removeAvatarExampleImages(final long packId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Unit>)() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAvatarExampleImages.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, packId);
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
        __preparedStmtOfRemoveAvatarExampleImages.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Same statement as removeAvatarExampleImages, but the key is bound as a string. This removes
   * the images whose packId equals the given example id.
   */
  @Override
  public Object removeImagesByExampleId(final String packId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Unit>)() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAvatarExampleImages.acquire();
      int _argIndex = 1;
      _stmt.bindString(_argIndex, packId);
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
        __preparedStmtOfRemoveAvatarExampleImages.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Nothing to bind, so the statement runs as acquired. All example rows go in one transaction,
   * while categories and images are left as they are.
   */
  @Override
  public Object removeAllExamples(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Unit>)() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllExamples.acquire();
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
        __preparedStmtOfRemoveAllExamples.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Deletes all categories in one transaction. Together with removeAllExamples this empties both
   * parent tables, though either one alone leaves the other table intact.
   */
  @Override
  public Object removeAllCategories(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Unit>)() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCategories.acquire();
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
        __preparedStmtOfRemoveAllCategories.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Removes one category's examples. Because the deletes run in separate transactions, calling
   * this before removeCategory still leaves a gap between the two in which other readers can see
   * the category without its examples.
   */
  @Override
  public Object removeExamplesByCategoryId(final String categoryId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Unit>)() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveExamplesByCategoryId.acquire();
      int _argIndex = 1;
      _stmt.bindString(_argIndex, categoryId);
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
        __preparedStmtOfRemoveExamplesByCategoryId.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Reads every example row into a list in cursor order. An empty table gives an empty list, never
   * null. The false flag means the read is not wrapped in a transaction.
   */
  @Override
  public Object getAllAvatarExamples(
      final Continuation<? super List<AvatarExampleDb>> $completion) {
    final String _sql = "SELECT * FROM AvatarExampleDb";
    // acquire takes the SQL and its parameter count, here 0, and may return a pooled object. The
    // finally below releases it exactly once after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to CoroutinesRoom.execute, which cancels the signal if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, (java.util.concurrent.Callable<List<AvatarExampleDb>>)() -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        // Columns are looked up by name once, before the loop. getColumnIndexOrThrow throws if any
        // column is missing, rather than letting the loop read the wrong index.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
        final int _cursorIndexOfIsPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortrait");
        final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
        // getCount sizes the list to the row count up front, so adding rows never has to grow it.
        final List<AvatarExampleDb> _result = new ArrayList<AvatarExampleDb>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AvatarExampleDb _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpCategoryId;
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          final String _tmpStyleId;
          _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpPreviewPath;
          _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
          final boolean _tmpIsPortrait;
          final int _tmp;
          // Decodes the 1/0 column: 1 gives true, 0 gives false, and any other non-zero value also
          // gives true.
          _tmp = _cursor.getInt(_cursorIndexOfIsPortrait);
          _tmpIsPortrait = _tmp != 0;
          final String _tmpClassName;
          // getString is reached only for non-NULL values. A NULL className goes to toStatus as
          // null.
          if (_cursor.isNull(_cursorIndexOfClassName)) {
            _tmpClassName = null;
          } else {
            _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
          }
          final AvatarExampleDb.ClassName _tmpClassName_1;
          _tmpClassName_1 = __avatarExampleClassNameConverter.toStatus(_tmpClassName);
          _item = new AvatarExampleDb(_tmpId,_tmpCategoryId,_tmpStyleId,_tmpTitle,_tmpPreviewPath,_tmpIsPortrait,_tmpClassName_1);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Reads every category into a list. Categories are returned without their examples;
   * categoriesWithExamplesFlow is the path that attaches them.
   */
  @Override
  public Object getAllCategories(
      final Continuation<? super List<AvatarExampleCategoryDb>> $completion) {
    final String _sql = "SELECT * FROM AvatarExampleCategoryDb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, (java.util.concurrent.Callable<List<AvatarExampleCategoryDb>>)() -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfIsPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortrait");
        final List<AvatarExampleCategoryDb> _result = new ArrayList<AvatarExampleCategoryDb>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AvatarExampleCategoryDb _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final boolean _tmpIsPortrait;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPortrait);
          _tmpIsPortrait = _tmp != 0;
          _item = new AvatarExampleCategoryDb(_tmpId,_tmpTitle,_tmpIsPortrait);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * The category id is bound before execute runs, so the statement is ready when the block runs. A
   * category with no examples, or one that does not exist, gives an empty list.
   */
  @Override
  public Object getAvatarExamplesByCategoryId(final String categoryId,
      final Continuation<? super List<AvatarExampleDb>> $completion) {
    final String _sql = "SELECT * FROM AvatarExampleDb WHERE categoryId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, categoryId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, (java.util.concurrent.Callable<List<AvatarExampleDb>>)() -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
        final int _cursorIndexOfIsPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortrait");
        final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
        final List<AvatarExampleDb> _result = new ArrayList<AvatarExampleDb>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AvatarExampleDb _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpCategoryId;
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          final String _tmpStyleId;
          _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpPreviewPath;
          _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
          final boolean _tmpIsPortrait;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPortrait);
          _tmpIsPortrait = _tmp != 0;
          final String _tmpClassName;
          if (_cursor.isNull(_cursorIndexOfClassName)) {
            _tmpClassName = null;
          } else {
            _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
          }
          final AvatarExampleDb.ClassName _tmpClassName_1;
          _tmpClassName_1 = __avatarExampleClassNameConverter.toStatus(_tmpClassName);
          _item = new AvatarExampleDb(_tmpId,_tmpCategoryId,_tmpStyleId,_tmpTitle,_tmpPreviewPath,_tmpIsPortrait,_tmpClassName_1);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Returns the example with this id, or null. moveToFirst on an empty cursor returns false, which
   * takes the null branch, and only the first row is read.
   */
  @Override
  public Object getAvatarExampleById(final String id,
      final Continuation<? super AvatarExampleDb> $completion) {
    final String _sql = "SELECT * FROM AvatarExampleDb WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, (java.util.concurrent.Callable<AvatarExampleDb>)() -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
        final int _cursorIndexOfIsPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortrait");
        final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
        final AvatarExampleDb _result;
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpCategoryId;
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          final String _tmpStyleId;
          _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpPreviewPath;
          _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
          final boolean _tmpIsPortrait;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPortrait);
          _tmpIsPortrait = _tmp != 0;
          final String _tmpClassName;
          if (_cursor.isNull(_cursorIndexOfClassName)) {
            _tmpClassName = null;
          } else {
            _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
          }
          final AvatarExampleDb.ClassName _tmpClassName_1;
          _tmpClassName_1 = __avatarExampleClassNameConverter.toStatus(_tmpClassName);
          _result = new AvatarExampleDb(_tmpId,_tmpCategoryId,_tmpStyleId,_tmpTitle,_tmpPreviewPath,_tmpIsPortrait,_tmpClassName_1);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Returns null if no example has the style. When several examples share a styleId, only the
   * first row the cursor yields is used, and the query has no ORDER BY to fix which one that is.
   */
  @Override
  public Object getAvatarExampleByStyleId(final String styleId,
      final Continuation<? super AvatarExampleDb> $completion) {
    final String _sql = "SELECT * FROM AvatarExampleDb WHERE styleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, styleId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, (java.util.concurrent.Callable<AvatarExampleDb>)() -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
        final int _cursorIndexOfIsPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortrait");
        final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
        final AvatarExampleDb _result;
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpCategoryId;
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          final String _tmpStyleId;
          _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpPreviewPath;
          _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
          final boolean _tmpIsPortrait;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPortrait);
          _tmpIsPortrait = _tmp != 0;
          final String _tmpClassName;
          if (_cursor.isNull(_cursorIndexOfClassName)) {
            _tmpClassName = null;
          } else {
            _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
          }
          final AvatarExampleDb.ClassName _tmpClassName_1;
          _tmpClassName_1 = __avatarExampleClassNameConverter.toStatus(_tmpClassName);
          _result = new AvatarExampleDb(_tmpId,_tmpCategoryId,_tmpStyleId,_tmpTitle,_tmpPreviewPath,_tmpIsPortrait,_tmpClassName_1);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Binds packId as a long and returns every matching image row, or an empty list. Each image's
   * path and packId are read as strings.
   */
  @Override
  public Object getAvatarExampleImagesByPackId(final long packId,
      final Continuation<? super List<AvatarExampleImageDb>> $completion) {
    final String _sql = "SELECT * FROM AvatarExampleImageDb WHERE packId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, (java.util.concurrent.Callable<List<AvatarExampleImageDb>>)() -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
        final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
        final List<AvatarExampleImageDb> _result = new ArrayList<AvatarExampleImageDb>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AvatarExampleImageDb _item;
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          final String _tmpPackId;
          _tmpPackId = _cursor.getString(_cursorIndexOfPackId);
          _item = new AvatarExampleImageDb(_tmpPath,_tmpPackId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Loads one example with its images. A first pass collects the example id as a key, the helper
   * fills that key's list from images whose packId equals it, and the first row is then paired
   * with the list. The result is null if no example has the id.
   */
  @Override
  public Object getAvatarExampleWithInfoById(final String id,
      final Continuation<? super AvatarExampleWithExampleImageRelation> $completion) {
    final String _sql = "SELECT * FROM AvatarExampleDb WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, (java.util.concurrent.Callable<AvatarExampleWithExampleImageRelation>)() -> {
      // The true flag lets DBUtil return an in-memory copy of the result before it is read.
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
        final int _cursorIndexOfIsPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortrait");
        final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
        // Each parent id starts with an empty list, so an example with no images ends up with an
        // empty list rather than null.
        final ArrayMap<String, ArrayList<AvatarExampleImageDb>> _collectionAvatarExampleImageDb = new ArrayMap<String, ArrayList<AvatarExampleImageDb>>(0);
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfId);
          // containsKey keeps a repeated id from replacing a list already in the map. Only the
          // first occurrence creates the list.
          if (!_collectionAvatarExampleImageDb.containsKey(_tmpKey)) {
            _collectionAvatarExampleImageDb.put(_tmpKey, new ArrayList<AvatarExampleImageDb>());
          }
        }
        // Rewinds to before the first row so that moveToFirst below starts again at row 0 after
        // the key-collecting pass.
        _cursor.moveToPosition(-1);
        // Fills the lists in place. It must run after every key is collected and before any result
        // object is built, since each result takes its list from the map.
        __fetchRelationshipAvatarExampleImageDb(_collectionAvatarExampleImageDb);
        final AvatarExampleWithExampleImageRelation _result;
        if (_cursor.moveToFirst()) {
          final AvatarExampleDb _tmpAvatarExampleDb;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpCategoryId;
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          final String _tmpStyleId;
          _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpPreviewPath;
          _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
          final boolean _tmpIsPortrait;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPortrait);
          _tmpIsPortrait = _tmp != 0;
          final String _tmpClassName;
          if (_cursor.isNull(_cursorIndexOfClassName)) {
            _tmpClassName = null;
          } else {
            _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
          }
          final AvatarExampleDb.ClassName _tmpClassName_1;
          _tmpClassName_1 = __avatarExampleClassNameConverter.toStatus(_tmpClassName);
          _tmpAvatarExampleDb = new AvatarExampleDb(_tmpId,_tmpCategoryId,_tmpStyleId,_tmpTitle,_tmpPreviewPath,_tmpIsPortrait,_tmpClassName_1);
          final ArrayList<AvatarExampleImageDb> _tmpImagesCollection;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          // Takes the list the helper filled. For example, id "x" with two image rows whose packId
          // is "x" yields a list of those two images.
          _tmpImagesCollection = _collectionAvatarExampleImageDb.get(_tmpKey_1);
          _result = new AvatarExampleWithExampleImageRelation(_tmpAvatarExampleDb,_tmpImagesCollection);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * A flow of every example with its images. Room runs call() again whenever AvatarExampleImageDb
   * or AvatarExampleDb is written, so a change to either table emits a fresh list.
   */
  @Override
  public Flow<List<AvatarExampleWithExampleImageRelation>> avatarExamplesFlow() {
    final String _sql = "SELECT * FROM AvatarExampleDb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"AvatarExampleImageDb",
        "AvatarExampleDb"}, new Callable<List<AvatarExampleWithExampleImageRelation>>() {
      @Override
      @NonNull
      public List<AvatarExampleWithExampleImageRelation> call() throws Exception {
        // The example query and the image query run inside one transaction, so both reads see the
        // same database state.
        __db.beginTransaction();
        try {
          // The true flag lets DBUtil copy the result into memory; the cursor is walked once to
          // collect keys and again to build the results.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
            final int _cursorIndexOfIsPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortrait");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
            // Keyed by example id, since the images' packId is matched against example ids when
            // the lists are filled.
            final ArrayMap<String, ArrayList<AvatarExampleImageDb>> _collectionAvatarExampleImageDb = new ArrayMap<String, ArrayList<AvatarExampleImageDb>>(0);
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionAvatarExampleImageDb.containsKey(_tmpKey)) {
                _collectionAvatarExampleImageDb.put(_tmpKey, new ArrayList<AvatarExampleImageDb>());
              }
            }
            _cursor.moveToPosition(-1);
            // Must come after the key pass and the rewind. The loop below reads each list from the
            // map and does not query images itself.
            __fetchRelationshipAvatarExampleImageDb(_collectionAvatarExampleImageDb);
            // Sized to the number of example rows, one relation object per row.
            final List<AvatarExampleWithExampleImageRelation> _result = new ArrayList<AvatarExampleWithExampleImageRelation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AvatarExampleWithExampleImageRelation _item;
              final AvatarExampleDb _tmpAvatarExampleDb;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpCategoryId;
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpStyleId;
              _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpPreviewPath;
              _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
              final boolean _tmpIsPortrait;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPortrait);
              _tmpIsPortrait = _tmp != 0;
              final String _tmpClassName;
              if (_cursor.isNull(_cursorIndexOfClassName)) {
                _tmpClassName = null;
              } else {
                _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
              }
              final AvatarExampleDb.ClassName _tmpClassName_1;
              _tmpClassName_1 = __avatarExampleClassNameConverter.toStatus(_tmpClassName);
              _tmpAvatarExampleDb = new AvatarExampleDb(_tmpId,_tmpCategoryId,_tmpStyleId,_tmpTitle,_tmpPreviewPath,_tmpIsPortrait,_tmpClassName_1);
              final ArrayList<AvatarExampleImageDb> _tmpImagesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpImagesCollection = _collectionAvatarExampleImageDb.get(_tmpKey_1);
              _item = new AvatarExampleWithExampleImageRelation(_tmpAvatarExampleDb,_tmpImagesCollection);
              _result.add(_item);
            }
            // Nothing was written, so committing only ends the transaction. The finally still ends
            // it if reading or building the list throws.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is reused on every emission, so it is released only with the callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * A flow of all categories, each with its examples. It queries again when AvatarExampleDb or
   * AvatarExampleCategoryDb changes; image writes do not trigger it, since that table is not
   * listed.
   */
  @Override
  public Flow<List<AvatarCategoryWithExampleRelation>> categoriesWithExamplesFlow() {
    final String _sql = "SELECT * FROM AvatarExampleCategoryDb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"AvatarExampleDb",
        "AvatarExampleCategoryDb"}, new Callable<List<AvatarCategoryWithExampleRelation>>() {
      @Override
      @NonNull
      public List<AvatarCategoryWithExampleRelation> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIsPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortrait");
            // Keyed by category id. For example, categories a and b with examples e1 and e2 both
            // in a give a→[e1, e2] and b→[].
            final ArrayMap<String, ArrayList<AvatarExampleDb>> _collectionAvatarExamples = new ArrayMap<String, ArrayList<AvatarExampleDb>>(0);
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionAvatarExamples.containsKey(_tmpKey)) {
                _collectionAvatarExamples.put(_tmpKey, new ArrayList<AvatarExampleDb>());
              }
            }
            _cursor.moveToPosition(-1);
            // Adds every example whose categoryId is among the keys to that key's list. Examples
            // in categories not in the map are not fetched.
            __fetchRelationshipAvatarExampleDb(_collectionAvatarExamples);
            final List<AvatarCategoryWithExampleRelation> _result = new ArrayList<AvatarCategoryWithExampleRelation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AvatarCategoryWithExampleRelation _item;
              final AvatarExampleCategoryDb _tmpAvatarExampleCategoryDb;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final boolean _tmpIsPortrait;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPortrait);
              _tmpIsPortrait = _tmp != 0;
              _tmpAvatarExampleCategoryDb = new AvatarExampleCategoryDb(_tmpId,_tmpTitle,_tmpIsPortrait);
              final ArrayList<AvatarExampleDb> _tmpExamplesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpExamplesCollection = _collectionAvatarExamples.get(_tmpKey_1);
              _item = new AvatarCategoryWithExampleRelation(_tmpAvatarExampleCategoryDb,_tmpExamplesCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is reused on every emission, so it is released only with the callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Single-category variant. The id is bound once when the flow is built and reused for each new
   * query, so the flow always follows that one category.
   */
  @Override
  public Flow<AvatarCategoryWithExampleRelation> categoryWithExamples(final String id) {
    final String _sql = "SELECT * FROM AvatarExampleCategoryDb WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"AvatarExampleDb",
        "AvatarExampleCategoryDb"}, new Callable<AvatarCategoryWithExampleRelation>() {
      @Override
      @NonNull
      public AvatarCategoryWithExampleRelation call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIsPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortrait");
            final ArrayMap<String, ArrayList<AvatarExampleDb>> _collectionAvatarExamples = new ArrayMap<String, ArrayList<AvatarExampleDb>>(0);
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionAvatarExamples.containsKey(_tmpKey)) {
                _collectionAvatarExamples.put(_tmpKey, new ArrayList<AvatarExampleDb>());
              }
            }
            _cursor.moveToPosition(-1);
            // With at most one category key, this fetches only that category's examples. When the
            // category is missing, the empty map makes the helper return at once.
            __fetchRelationshipAvatarExampleDb(_collectionAvatarExamples);
            final AvatarCategoryWithExampleRelation _result;
            if (_cursor.moveToFirst()) {
              final AvatarExampleCategoryDb _tmpAvatarExampleCategoryDb;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final boolean _tmpIsPortrait;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPortrait);
              _tmpIsPortrait = _tmp != 0;
              _tmpAvatarExampleCategoryDb = new AvatarExampleCategoryDb(_tmpId,_tmpTitle,_tmpIsPortrait);
              final ArrayList<AvatarExampleDb> _tmpExamplesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpExamplesCollection = _collectionAvatarExamples.get(_tmpKey_1);
              _result = new AvatarCategoryWithExampleRelation(_tmpAvatarExampleCategoryDb,_tmpExamplesCollection);
            } else {
              // No category row has the id, for example after removeCategory, so this run of the
              // query yields null instead of a relation object.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is reused on every emission, so it is released only with the callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the inherited saveAvatarExamples body inside Room's withTransaction. The category and
   * example writes that body makes commit together or roll back together.
   */
  @Override
  public Object saveAvatarExamples(final List<AvatarExampleCategoryDb> categories,
      final List<AvatarExampleDb> examples, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.saveAvatarExamples(categories, examples, __cont), $completion);
  }

  /**
   * Runs the inherited saveAvatarExamplesWithInfo body inside withTransaction, so the example and
   * its image list are written as one unit or not at all.
   */
  @Override
  public Object saveAvatarExamplesWithInfo(final AvatarExampleDb example,
      final List<AvatarExampleImageDb> images, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.saveAvatarExamplesWithInfo(example, images, __cont), $completion);
  }

  /**
   * Fills each list in _map with the example rows whose categoryId equals its key, adding to the
   * existing lists in place. Keys with no matching rows keep their empty list.
   */
  private void __fetchRelationshipAvatarExampleDb(
      @NonNull final ArrayMap<String, ArrayList<AvatarExampleDb>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns at once. This also means the code never builds an IN () clause with
    // no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch the relation in chunks
    if (_map.size() > 999) {
      // recursiveFetchArrayMap splits the keys into batches that fit the limit and calls this
      // method again with each smaller map. The fetched rows end up in _map.
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipAvatarExampleDb(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    // Columns are named explicitly, so their positions are fixed. This lets the loop below read by
    // the constant indices 0 to 6 instead of looking them up.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`categoryId`,`styleId`,`title`,`previewPath`,`isPortrait`,`className` FROM `AvatarExampleDb` WHERE `categoryId` IN (");
    final int _inputSize = __mapKeySet.size();
    // appendPlaceholders writes one ? per key, separated by commas. Three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key, with no other parameters in the statement.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order, each filling the next index from 1 up.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // No copy is requested, since this cursor is read in a single forward pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // getColumnIndex returns -1 rather than throwing when the column is absent. In that case no
      // rows are attached and the lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "categoryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCategoryId = 1;
      final int _cursorIndexOfStyleId = 2;
      final int _cursorIndexOfTitle = 3;
      final int _cursorIndexOfPreviewPath = 4;
      final int _cursorIndexOfIsPortrait = 5;
      final int _cursorIndexOfClassName = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A categoryId that is not a key gives null from get, and that row is skipped rather than
        // starting a new list.
        final ArrayList<AvatarExampleDb> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AvatarExampleDb _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpCategoryId;
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          final String _tmpStyleId;
          _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpPreviewPath;
          _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
          final boolean _tmpIsPortrait;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPortrait);
          _tmpIsPortrait = _tmp != 0;
          final String _tmpClassName;
          if (_cursor.isNull(_cursorIndexOfClassName)) {
            _tmpClassName = null;
          } else {
            _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
          }
          final AvatarExampleDb.ClassName _tmpClassName_1;
          _tmpClassName_1 = __avatarExampleClassNameConverter.toStatus(_tmpClassName);
          _item_1 = new AvatarExampleDb(_tmpId,_tmpCategoryId,_tmpStyleId,_tmpTitle,_tmpPreviewPath,_tmpIsPortrait,_tmpClassName_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same procedure as the example helper, but it matches image packId against the keys, which are
   * example ids. Rows are appended to each key's list in place.
   */
  private void __fetchRelationshipAvatarExampleImageDb(
      @NonNull final ArrayMap<String, ArrayList<AvatarExampleImageDb>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch the relation in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipAvatarExampleImageDb(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    // Only path and packId are selected, in that order, which fixes the constant read positions 0
    // and 1 below.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `path`,`packId` FROM `AvatarExampleImageDb` WHERE `packId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Locates packId by name to use as the grouping key. A result of -1 leaves every list as it
      // was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "packId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPath = 0;
      final int _cursorIndexOfPackId = 1;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose packId is not among the keys give null here and are skipped.
        final ArrayList<AvatarExampleImageDb> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AvatarExampleImageDb _item_1;
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          final String _tmpPackId;
          _tmpPackId = _cursor.getString(_cursorIndexOfPackId);
          _item_1 = new AvatarExampleImageDb(_tmpPath,_tmpPackId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Lists the converters that must be supplied to the database from outside. The list is empty
   * because the one converter this class uses is created in its own field.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
