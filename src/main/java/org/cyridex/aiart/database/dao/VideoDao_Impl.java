/*
 * Stores and reads video records and their raw-video records in a Room database, implementing the
 * abstract VideoDao. Writes go either through two insert-or-replace adapters or through
 * single-purpose UPDATE and DELETE statements that are built once per instance and reused. Each
 * write runs inside its own transaction and hands its statement back in a finally block. Reads
 * turn cursor rows into VideoDb objects with one fixed column mapping, using converter objects for
 * the timestamp and the three enum columns, and throw IllegalStateException when a row's timestamp
 * or status converts to null. Suspending methods run through CoroutinesRoom.execute, Flow methods
 * through CoroutinesRoom.createFlow (which runs the query again after a change to the VideoDb
 * table), and the rest run on the caller's thread.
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
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;




import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;


import kotlin.Unit;


import org.cyridex.aiart.database.converters.NullableCalendarConverter;
import org.cyridex.aiart.database.converters.VideoClassNameConverter;
import org.cyridex.aiart.database.converters.VideoSkinConverter;
import org.cyridex.aiart.database.converters.VideoStatusConverter;
import org.cyridex.aiart.database.model.videos.RawVideoDb;
import org.cyridex.aiart.database.model.videos.VideoDb;
import org.cyridex.aiart.database.model.videos.VideoWithRawVideoRelation;


/**
 * An instance is tied to the one RoomDatabase passed to its constructor, and every adapter, shared
 * statement and converter below is created once per instance and reused by all calls. The
 * unchecked suppression covers the raw EntityInsertionAdapter, TreeMap and Flow types used without
 * type arguments.
 */
@SuppressWarnings("unchecked")
public final class VideoDao_Impl extends VideoDao {
  /**
   * Every adapter and shared statement compiles against this database, and every method begins and
   * ends its transactions on it, so all reads and writes here share its connection handling and
   * invalidation tracking.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole VideoDb row with INSERT OR REPLACE; insertVideo is its only user, and the
   * column order in its SQL fixes the bind indexes 1 to 15 used in bind.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVideoDb;

  /**
   * Writes a whole RawVideoDb row with INSERT OR REPLACE through insertRawVideo, binding four
   * columns in the order id, videoId, path, isUploaded.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRawVideoDb;

  /**
   * Turns a Calendar into a nullable Long on insert and back on every read. Field initializers run
   * before the constructor body, so this instance already exists when the adapters are built.
   */
  private final NullableCalendarConverter __nullableCalendarConverter = new NullableCalendarConverter();

  /**
   * Each shared statement holds one fixed UPDATE or DELETE. Callers must acquire, bind, execute
   * and then release it in a finally block; acquire hands out the shared compiled statement, or a
   * new one while another caller still holds it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoThumbnail;

  private final SharedSQLiteStatement __preparedStmtOfUpdateClassName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSkin;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRequestId;

  /**
   * Used only by markVideoAsViewed; its WHERE clause skips rows that are already marked, so a
   * repeat call updates nothing.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkVideoAsViewed;

  /**
   * Used only by markVideoAsFast, with the same already-set guard as the viewed statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkVideoAsFast;

  /**
   * Sets two columns at once, so localPath and isDownloaded always change together for the one id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRawVideoUploadStatus;

  /**
   * Deletes by the owning video's id rather than by the raw video's own id, so every raw video of
   * that video goes in one call.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveRawVideoByVideoId;

  /**
   * Converts ClassName on insert and on every read; the updateClassName path writes its text with
   * __ClassName_enumToString instead, so both must give the same string for a value.
   */
  private final VideoClassNameConverter __videoClassNameConverter = new VideoClassNameConverter();

  /**
   * Converts Skin on insert and on every read; updateSkin writes through __Skin_enumToString,
   * which must agree with this converter's text.
   */
  private final VideoSkinConverter __videoSkinConverter = new VideoSkinConverter();

  /**
   * Converts Status on insert and on every read; status updates and status filters bind text from
   * __Status_enumToString, so both must produce the same strings or filtered queries miss rows.
   */
  private final VideoStatusConverter __videoStatusConverter = new VideoStatusConverter();

  /**
   * Only builds the adapters and statement holders; no SQL is compiled or run until a method first
   * acquires a statement or inserts.
   */
  public VideoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoDb = new EntityInsertionAdapter<VideoDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity with id 0 gets a key picked by
        // SQLite, while a non-zero id, say 12, replaces any existing row 12 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `VideoDb` (`id`,`videoRequestId`,`timestamp`,`videoName`,`className`,`skin`,`remotePath`,`localPath`,`videoThumbnailPath`,`isDownloaded`,`styleId`,`prompt`,`status`,`viewed`,`isFast`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VideoDb entity) {
        // Bind indexes follow the column list above; reordering either the SQL or these calls
        // without the other would write values into the wrong columns.
        statement.bindLong(1, entity.getId());
        if (entity.getVideoRequestId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVideoRequestId());
        }
        // A null result from the converter stores NULL in timestamp, but every read in this class
        // throws on a row whose timestamp converts back to null.
        final Long _tmp = __nullableCalendarConverter.fromCalendar(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getVideoName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVideoName());
        }
        // A null class name is stored as NULL and later read back through toStatus(null), so reads
        // accept a missing class name, unlike status.
        final String _tmp_1 = __videoClassNameConverter.fromStatus(entity.getClassName());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // Skin follows the same nullable path as class name: NULL in, toStatus(null) on the way
        // out.
        final String _tmp_2 = __videoSkinConverter.fromStatus(entity.getSkin());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        if (entity.getRemotePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRemotePath());
        }
        if (entity.getLocalPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLocalPath());
        }
        if (entity.getVideoThumbnailPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getVideoThumbnailPath());
        }
        // Booleans are stored as 1 or 0; reads treat any non-zero value as true.
        final int _tmp_3 = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        // styleId has no null branch and is bound as a string directly, unlike the other text
        // columns.
        statement.bindString(11, entity.getStyleId());
        if (entity.getPrompt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPrompt());
        }
        // Status may be stored as NULL here, but any later read of such a row throws
        // IllegalStateException, and filters on status will not match it.
        final String _tmp_4 = __videoStatusConverter.fromStatus(entity.getStatus());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        // viewed and isFast are written as 1 or 0 like isDownloaded, which the guarded mark
        // statements below rely on when they test for 0.
        final int _tmp_5 = entity.getViewed() ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        final int _tmp_6 = entity.isFast() ? 1 : 0;
        statement.bindLong(15, _tmp_6);
      }
    };
    this.__insertionAdapterOfRawVideoDb = new EntityInsertionAdapter<RawVideoDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same nullif rule applies: a RawVideoDb with id 0 gets a key picked by SQLite, any
        // other id replaces the row with that key.
        return "INSERT OR REPLACE INTO `RawVideoDb` (`id`,`videoId`,`path`,`isUploaded`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RawVideoDb entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getVideoId());
        statement.bindString(3, entity.getPath());
        // isUploaded is stored as 1 or 0 and read back as true for any non-zero value.
        final int _tmp = entity.isUploaded() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the status text and parameter 2 the row id; updateState binds them in
        // that order.
        final String _query = "UPDATE VideoDb SET status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVideoName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE VideoDb SET videoName = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVideoThumbnail = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE VideoDb SET videoThumbnailPath = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateClassName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE VideoDb SET className = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSkin = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE VideoDb SET skin = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVideoTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE VideoDb SET timestamp = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRequestId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE VideoDb SET videoRequestId = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkVideoAsViewed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Example: for a row with viewed 0 the call sets it to 1 and changes one row; called
        // again, the WHERE clause matches nothing and no row changes.
        final String _query = "UPDATE VideoDb SET viewed = 1 WHERE id = ? AND viewed = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkVideoAsFast = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE VideoDb SET isFast = 1 WHERE id = ? AND isFast = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Three parameters in the order localPath, isDownloaded, id, matching the bind indexes in
        // updateDownloadStatus.
        final String _query = "UPDATE VideoDb SET localPath = ?, isDownloaded = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRawVideoUploadStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 2 is the RawVideoDb row's own id, not the id of the video it belongs to.
        final String _query = "UPDATE RawVideoDb SET isUploaded = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveRawVideoByVideoId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // In SQLite == is the same as =, so this removes every raw video row whose videoId equals
        // the bound value; none matching is not an error.
        final String _query = "DELETE FROM RawVideoDb WHERE videoId == ?";
        return _query;
      }
    };
  }

  /**
   * As a suspend function seen from Java it returns either Unit or the coroutine-suspended marker;
   * passing true makes CoroutinesRoom run the body on the database's transaction executor.
   */
  @Override
  public Object removeRawVideoByVideoId(final long videoId, final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts, and the outer finally
        // releases it even if the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveRawVideoByVideoId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, videoId);
        try {
          // setTransactionSuccessful is reached only when the delete does not throw; otherwise
          // endTransaction rolls the delete back.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveRawVideoByVideoId.release(_stmt);
        }
      }
    }, completion);
  }

  /**
   * Returns, through the continuation, the row id SQLite reports for the inserted row, which is
   * the newly picked key when the entity's id is 0.
   */
  @Override
  public Object insertRawVideo(final RawVideoDb rawVideo,
      final Continuation<? super Long> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the entity through the adapter's bind and runs the INSERT OR
          // REPLACE inside the surrounding transaction.
          final Long _result = __insertionAdapterOfRawVideoDb.insertAndReturnId(rawVideo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Same flow as insertRawVideo but for VideoDb: an existing row with the same non-zero id is
   * replaced as a whole, with all fifteen columns taken from item.
   */
  @Override
  public Object insertVideo(final VideoDb item, final Continuation<? super Long> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfVideoDb.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Suspending read of one video by id; the query runs outside a transaction (false) and the
   * cancellation signal lets a cancelled coroutine stop the running query.
   */
  @Override
  public Object getVideoById(final long id, final Continuation<? super VideoDb> completion) {
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    // acquire takes a pooled query object sized for one argument; it is returned to the pool by
    // release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoDb WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VideoDb>() {
      @Override
      @NonNull
      public VideoDb call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor, since this cursor is read only
        // once, front to back.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Each column index is looked up by name once per query; getColumnIndexOrThrow throws if
          // the table lacks the column, so a renamed column fails here rather than reading a wrong
          // index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRequestId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
          final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfVideoThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnailPath");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
          final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
          final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
          final VideoDb _result;
          // Only the first row is read; when no row has this id the result is null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVideoRequestId;
            if (_cursor.isNull(_cursorIndexOfVideoRequestId)) {
              _tmpVideoRequestId = null;
            } else {
              _tmpVideoRequestId = _cursor.getString(_cursorIndexOfVideoRequestId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Calendar _tmpTimestamp;
            // The converter turns the stored Long, or null, back into a Calendar; a null result
            // aborts the whole read with IllegalStateException instead of building a partial
            // VideoDb.
            final Calendar _tmp_1 = __nullableCalendarConverter.toCalendar(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpTimestamp = _tmp_1;
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final VideoDb.ClassName _tmpClassName;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
            }
            // ClassName is not checked for null, so a NULL column or a converter result of null
            // gives a VideoDb with no class name.
            _tmpClassName = __videoClassNameConverter.toStatus(_tmp_2);
            final VideoDb.Skin _tmpSkin;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSkin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
            }
            _tmpSkin = __videoSkinConverter.toStatus(_tmp_3);
            final String _tmpRemotePath;
            if (_cursor.isNull(_cursorIndexOfRemotePath)) {
              _tmpRemotePath = null;
            } else {
              _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
            }
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpVideoThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfVideoThumbnailPath)) {
              _tmpVideoThumbnailPath = null;
            } else {
              _tmpVideoThumbnailPath = _cursor.getString(_cursorIndexOfVideoThumbnailPath);
            }
            final boolean _tmpIsDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            // Any non-zero stored value counts as downloaded; only 0 gives false.
            _tmpIsDownloaded = _tmp_4 != 0;
            final String _tmpStyleId;
            // styleId is read with getString without an isNull check, unlike the neighbouring text
            // columns.
            _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            final String _tmpPrompt;
            if (_cursor.isNull(_cursorIndexOfPrompt)) {
              _tmpPrompt = null;
            } else {
              _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
            }
            final VideoDb.Status _tmpStatus;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            // Unlike class name and skin, status must convert to a non-null value, or the read
            // throws.
            final VideoDb.Status _tmp_6 = __videoStatusConverter.toStatus(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.videos.VideoDb.Status', but it was NULL.");
            } else {
              _tmpStatus = _tmp_6;
            }
            final boolean _tmpViewed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfViewed);
            _tmpViewed = _tmp_7 != 0;
            final boolean _tmpIsFast;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsFast);
            _tmpIsFast = _tmp_8 != 0;
            // Arguments are passed in the fifteen-column order of the VideoDb constructor, the
            // same order the insert adapter binds.
            _result = new VideoDb(_tmpId,_tmpVideoRequestId,_tmpTimestamp,_tmpVideoName,_tmpClassName,_tmpSkin,_tmpRemotePath,_tmpLocalPath,_tmpVideoThumbnailPath,_tmpIsDownloaded,_tmpStyleId,_tmpPrompt,_tmpStatus,_tmpViewed,_tmpIsFast);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query object goes back to the pool; after release this
          // method must not touch _statement again.
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  /**
   * Returns a Flow that runs the query again whenever CoroutinesRoom sees a change to the VideoDb
   * table, for any row, and emits the mapped video or null when the id has no row.
   */
  @Override
  public Flow videoFlow(final long id) {
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoDb WHERE id == ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The table-name array is what makes the Flow re-query: a write to VideoDb through this
    // database triggers a fresh call of the callable below.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"VideoDb"}, new Callable<VideoDb>() {
      @Override
      @NonNull
      public VideoDb call() throws Exception {
        // Every emission opens a new cursor on the same bound statement, so the id bound above
        // stays in force for the Flow's whole life.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRequestId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
          final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfVideoThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnailPath");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
          final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
          final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
          final VideoDb _result;
          // The same column mapping as getVideoById, with the same null rules for timestamp and
          // status.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVideoRequestId;
            if (_cursor.isNull(_cursorIndexOfVideoRequestId)) {
              _tmpVideoRequestId = null;
            } else {
              _tmpVideoRequestId = _cursor.getString(_cursorIndexOfVideoRequestId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Calendar _tmpTimestamp;
            final Calendar _tmp_1 = __nullableCalendarConverter.toCalendar(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpTimestamp = _tmp_1;
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final VideoDb.ClassName _tmpClassName;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
            }
            _tmpClassName = __videoClassNameConverter.toStatus(_tmp_2);
            final VideoDb.Skin _tmpSkin;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSkin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
            }
            _tmpSkin = __videoSkinConverter.toStatus(_tmp_3);
            final String _tmpRemotePath;
            if (_cursor.isNull(_cursorIndexOfRemotePath)) {
              _tmpRemotePath = null;
            } else {
              _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
            }
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpVideoThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfVideoThumbnailPath)) {
              _tmpVideoThumbnailPath = null;
            } else {
              _tmpVideoThumbnailPath = _cursor.getString(_cursorIndexOfVideoThumbnailPath);
            }
            final boolean _tmpIsDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIsDownloaded = _tmp_4 != 0;
            final String _tmpStyleId;
            _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            final String _tmpPrompt;
            if (_cursor.isNull(_cursorIndexOfPrompt)) {
              _tmpPrompt = null;
            } else {
              _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
            }
            final VideoDb.Status _tmpStatus;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            final VideoDb.Status _tmp_6 = __videoStatusConverter.toStatus(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.videos.VideoDb.Status', but it was NULL.");
            } else {
              _tmpStatus = _tmp_6;
            }
            final boolean _tmpViewed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfViewed);
            _tmpViewed = _tmp_7 != 0;
            final boolean _tmpIsFast;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsFast);
            _tmpIsFast = _tmp_8 != 0;
            _result = new VideoDb(_tmpId,_tmpVideoRequestId,_tmpTimestamp,_tmpVideoName,_tmpClassName,_tmpSkin,_tmpRemotePath,_tmpLocalPath,_tmpVideoThumbnailPath,_tmpIsDownloaded,_tmpStyleId,_tmpPrompt,_tmpStatus,_tmpViewed,_tmpIsFast);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound because later emissions run
          // it again.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable object is finalized, because the Flow
      // can run it any number of times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow videoFlow(final String videoRequestId) {
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    // Rows are ordered newest timestamp first, and the newest one is emitted. An unknown request
    // id gives null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoDb WHERE videoRequestId == ? ORDER BY timestamp DESC", 1);
    int _argIndex = 1;
    // The request id is bound as a string once and reused for every emission of this Flow.
    _statement.bindString(_argIndex, videoRequestId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"VideoDb"}, new Callable<VideoDb>() {
      @Override
      @NonNull
      public VideoDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRequestId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
          final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfVideoThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnailPath");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
          final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
          final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
          // Starts as null and is replaced only when the cursor has a first row, which gives the
          // null result for an unknown request id.
          VideoDb _result = null;
          if (_cursor.moveToFirst()) {
            final VideoDb _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVideoRequestId;
            if (_cursor.isNull(_cursorIndexOfVideoRequestId)) {
              _tmpVideoRequestId = null;
            } else {
              _tmpVideoRequestId = _cursor.getString(_cursorIndexOfVideoRequestId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Calendar _tmpTimestamp;
            final Calendar _tmp_1 = __nullableCalendarConverter.toCalendar(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpTimestamp = _tmp_1;
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final VideoDb.ClassName _tmpClassName;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
            }
            _tmpClassName = __videoClassNameConverter.toStatus(_tmp_2);
            final VideoDb.Skin _tmpSkin;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSkin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
            }
            _tmpSkin = __videoSkinConverter.toStatus(_tmp_3);
            final String _tmpRemotePath;
            if (_cursor.isNull(_cursorIndexOfRemotePath)) {
              _tmpRemotePath = null;
            } else {
              _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
            }
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpVideoThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfVideoThumbnailPath)) {
              _tmpVideoThumbnailPath = null;
            } else {
              _tmpVideoThumbnailPath = _cursor.getString(_cursorIndexOfVideoThumbnailPath);
            }
            final boolean _tmpIsDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIsDownloaded = _tmp_4 != 0;
            final String _tmpStyleId;
            _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            final String _tmpPrompt;
            if (_cursor.isNull(_cursorIndexOfPrompt)) {
              _tmpPrompt = null;
            } else {
              _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
            }
            final VideoDb.Status _tmpStatus;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            final VideoDb.Status _tmp_6 = __videoStatusConverter.toStatus(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.videos.VideoDb.Status', but it was NULL.");
            } else {
              _tmpStatus = _tmp_6;
            }
            final boolean _tmpViewed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfViewed);
            _tmpViewed = _tmp_7 != 0;
            final boolean _tmpIsFast;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsFast);
            _tmpIsFast = _tmp_8 != 0;
            _item = new VideoDb(_tmpId,_tmpVideoRequestId,_tmpTimestamp,_tmpVideoName,_tmpClassName,_tmpSkin,_tmpRemotePath,_tmpLocalPath,_tmpVideoThumbnailPath,_tmpIsDownloaded,_tmpStyleId,_tmpPrompt,_tmpStatus,_tmpViewed,_tmpIsFast);
            _result = _item;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspending read of every video whose isDownloaded column matches 0; the result list is empty,
   * not null, when nothing matches.
   */
  @Override
  public Object getNotDownloadedVideos(final Continuation<? super List<VideoDb>> completion) {
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    // The SQL holds no placeholders, so the query object is acquired with an argument count of 0
    // and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoDb WHERE isDownloaded = \"0\"", 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoDb>>() {
      @Override
      @NonNull
      public List<VideoDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRequestId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
          final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfVideoThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnailPath");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
          final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
          final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
          // The list is presized to the cursor's row count; a cursor with no rows yields an empty
          // list.
          final List<VideoDb> _result = new ArrayList<VideoDb>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once, and a row
          // with a null timestamp or status makes the whole call throw.
          while (_cursor.moveToNext()) {
            final VideoDb _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVideoRequestId;
            if (_cursor.isNull(_cursorIndexOfVideoRequestId)) {
              _tmpVideoRequestId = null;
            } else {
              _tmpVideoRequestId = _cursor.getString(_cursorIndexOfVideoRequestId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Calendar _tmpTimestamp;
            final Calendar _tmp_1 = __nullableCalendarConverter.toCalendar(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpTimestamp = _tmp_1;
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final VideoDb.ClassName _tmpClassName;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
            }
            _tmpClassName = __videoClassNameConverter.toStatus(_tmp_2);
            final VideoDb.Skin _tmpSkin;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSkin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
            }
            _tmpSkin = __videoSkinConverter.toStatus(_tmp_3);
            final String _tmpRemotePath;
            if (_cursor.isNull(_cursorIndexOfRemotePath)) {
              _tmpRemotePath = null;
            } else {
              _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
            }
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpVideoThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfVideoThumbnailPath)) {
              _tmpVideoThumbnailPath = null;
            } else {
              _tmpVideoThumbnailPath = _cursor.getString(_cursorIndexOfVideoThumbnailPath);
            }
            final boolean _tmpIsDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIsDownloaded = _tmp_4 != 0;
            final String _tmpStyleId;
            _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            final String _tmpPrompt;
            if (_cursor.isNull(_cursorIndexOfPrompt)) {
              _tmpPrompt = null;
            } else {
              _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
            }
            final VideoDb.Status _tmpStatus;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            final VideoDb.Status _tmp_6 = __videoStatusConverter.toStatus(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.videos.VideoDb.Status', but it was NULL.");
            } else {
              _tmpStatus = _tmp_6;
            }
            final boolean _tmpViewed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfViewed);
            _tmpViewed = _tmp_7 != 0;
            final boolean _tmpIsFast;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsFast);
            _tmpIsFast = _tmp_8 != 0;
            _item = new VideoDb(_tmpId,_tmpVideoRequestId,_tmpTimestamp,_tmpVideoName,_tmpClassName,_tmpSkin,_tmpRemotePath,_tmpLocalPath,_tmpVideoThumbnailPath,_tmpIsDownloaded,_tmpStyleId,_tmpPrompt,_tmpStatus,_tmpViewed,_tmpIsFast);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow methods, this one-shot read releases the query object in the same
          // finally block that closes the cursor.
          _statement.release();
        }
      }
    }, completion);
  }

  /**
   * Flow of every video row, re-emitted after each change to VideoDb; the SQL has no ORDER BY, so
   * list order is whatever SQLite returns.
   */
  @Override
  public Flow videosFlow() {
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoDb", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"VideoDb"}, new Callable<List<VideoDb>>() {
      @Override
      @NonNull
      public List<VideoDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRequestId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
          final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfVideoThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnailPath");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
          final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
          final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
          // Each emission builds a new list, so a collector never sees an earlier list change.
          final List<VideoDb> _result = new ArrayList<VideoDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoDb _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVideoRequestId;
            if (_cursor.isNull(_cursorIndexOfVideoRequestId)) {
              _tmpVideoRequestId = null;
            } else {
              _tmpVideoRequestId = _cursor.getString(_cursorIndexOfVideoRequestId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Calendar _tmpTimestamp;
            final Calendar _tmp_1 = __nullableCalendarConverter.toCalendar(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpTimestamp = _tmp_1;
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final VideoDb.ClassName _tmpClassName;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
            }
            _tmpClassName = __videoClassNameConverter.toStatus(_tmp_2);
            final VideoDb.Skin _tmpSkin;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSkin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
            }
            _tmpSkin = __videoSkinConverter.toStatus(_tmp_3);
            final String _tmpRemotePath;
            if (_cursor.isNull(_cursorIndexOfRemotePath)) {
              _tmpRemotePath = null;
            } else {
              _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
            }
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpVideoThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfVideoThumbnailPath)) {
              _tmpVideoThumbnailPath = null;
            } else {
              _tmpVideoThumbnailPath = _cursor.getString(_cursorIndexOfVideoThumbnailPath);
            }
            final boolean _tmpIsDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIsDownloaded = _tmp_4 != 0;
            final String _tmpStyleId;
            _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            final String _tmpPrompt;
            if (_cursor.isNull(_cursorIndexOfPrompt)) {
              _tmpPrompt = null;
            } else {
              _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
            }
            final VideoDb.Status _tmpStatus;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            final VideoDb.Status _tmp_6 = __videoStatusConverter.toStatus(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.videos.VideoDb.Status', but it was NULL.");
            } else {
              _tmpStatus = _tmp_6;
            }
            final boolean _tmpViewed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfViewed);
            _tmpViewed = _tmp_7 != 0;
            final boolean _tmpIsFast;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsFast);
            _tmpIsFast = _tmp_8 != 0;
            _item = new VideoDb(_tmpId,_tmpVideoRequestId,_tmpTimestamp,_tmpVideoName,_tmpClassName,_tmpSkin,_tmpRemotePath,_tmpLocalPath,_tmpVideoThumbnailPath,_tmpIsDownloaded,_tmpStyleId,_tmpPrompt,_tmpStatus,_tmpViewed,_tmpIsFast);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released on finalization for the same reason as in videoFlow: the Flow reuses the query
        // for every emission.
        _statement.release();
      }
    });
  }

  /**
   * Flow of the videos in four statuses, newest id first: with rows id 5 SAVED_RESULTS, id 6 TRASH
   * and id 8 DOWNLOAD_VIDEO, an emission holds video 8 then video 5.
   */
  @Override
  public Flow videosFlowWithCorrectStatuses() {
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    // The status names are fixed in the SQL text, so a row appears only if its stored status text
    // equals one of these four names exactly as written.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM VideoDb \n        WHERE status = \"UPLOADED_VIDEO_SUCCESSFULLY\" OR\n        status = \"SAVED_RESULTS\" OR\n        status = \"DOWNLOAD_VIDEO\" OR\n        status = \"DOWNLOAD_VIDEO_SUCCESSFULLY\" \n        ORDER BY id DESC\n    ", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"VideoDb"}, new Callable<List<VideoDb>>() {
      @Override
      @NonNull
      public List<VideoDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRequestId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
          final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfVideoThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnailPath");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
          final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
          final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
          // Mapping is the same as in videosFlow; only the WHERE clause and the ORDER BY differ.
          final List<VideoDb> _result = new ArrayList<VideoDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoDb _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVideoRequestId;
            if (_cursor.isNull(_cursorIndexOfVideoRequestId)) {
              _tmpVideoRequestId = null;
            } else {
              _tmpVideoRequestId = _cursor.getString(_cursorIndexOfVideoRequestId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Calendar _tmpTimestamp;
            final Calendar _tmp_1 = __nullableCalendarConverter.toCalendar(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            } else {
              _tmpTimestamp = _tmp_1;
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final VideoDb.ClassName _tmpClassName;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
            }
            _tmpClassName = __videoClassNameConverter.toStatus(_tmp_2);
            final VideoDb.Skin _tmpSkin;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSkin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
            }
            _tmpSkin = __videoSkinConverter.toStatus(_tmp_3);
            final String _tmpRemotePath;
            if (_cursor.isNull(_cursorIndexOfRemotePath)) {
              _tmpRemotePath = null;
            } else {
              _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
            }
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpVideoThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfVideoThumbnailPath)) {
              _tmpVideoThumbnailPath = null;
            } else {
              _tmpVideoThumbnailPath = _cursor.getString(_cursorIndexOfVideoThumbnailPath);
            }
            final boolean _tmpIsDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIsDownloaded = _tmp_4 != 0;
            final String _tmpStyleId;
            _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            final String _tmpPrompt;
            if (_cursor.isNull(_cursorIndexOfPrompt)) {
              _tmpPrompt = null;
            } else {
              _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
            }
            final VideoDb.Status _tmpStatus;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            final VideoDb.Status _tmp_6 = __videoStatusConverter.toStatus(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.videos.VideoDb.Status', but it was NULL.");
            } else {
              _tmpStatus = _tmp_6;
            }
            final boolean _tmpViewed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfViewed);
            _tmpViewed = _tmp_7 != 0;
            final boolean _tmpIsFast;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsFast);
            _tmpIsFast = _tmp_8 != 0;
            _item = new VideoDb(_tmpId,_tmpVideoRequestId,_tmpTimestamp,_tmpVideoName,_tmpClassName,_tmpSkin,_tmpRemotePath,_tmpLocalPath,_tmpVideoThumbnailPath,_tmpIsDownloaded,_tmpStyleId,_tmpPrompt,_tmpStatus,_tmpViewed,_tmpIsFast);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspending read that pairs one video with its raw video; true puts the work on the transaction
   * executor, and the explicit transaction below makes the video query and the raw-video query see
   * the same data.
   */
  @Override
  public Object getVideoWithRawVideos(final long videoId,
      final Continuation<? super VideoWithRawVideoRelation> completion) {
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    // Same lookup as getVideoById, but the row also feeds the key pass that drives the raw-video
    // fetch.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoDb WHERE id == ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<VideoWithRawVideoRelation>() {
      @Override
      @NonNull
      public VideoWithRawVideoRelation call() throws Exception {
        __db.beginTransaction();
        try {
          // Passing true lets DBUtil copy the result into memory; this cursor is walked twice,
          // once for keys and once for the row itself.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVideoRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRequestId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
            final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
            final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfVideoThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnailPath");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
            final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
            final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
            final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
            // Collect the video ids first, load their raw videos, then rewind to read the rows
            final LongSparseArray<RawVideoDb> _collectionRawVideo = new LongSparseArray<RawVideoDb>();
            // With one matching video, say id 7, the loop leaves the map as {7: null}; with none
            // it leaves the map empty and the fetch below returns at once.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionRawVideo.put(_tmpKey, null);
            }
            // Puts the cursor back before the first row after the key pass, leaving it in the same
            // place as a fresh cursor before it is read again.
            _cursor.moveToPosition(-1);
            // Fills the map's null values in place, so after this call each key holds a RawVideoDb
            // whose videoId equals that key, or still null.
            __fetchRelationshipRawVideoDbAsorgAibyAiartDatabaseModelVideosRawVideoDb(_collectionRawVideo);
            final VideoWithRawVideoRelation _result;
            // Only the first row is turned into a result; no row gives null and no raw-video
            // lookup is used.
            if (_cursor.moveToFirst()) {
              final VideoDb _tmpVideo;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpVideoRequestId;
              if (_cursor.isNull(_cursorIndexOfVideoRequestId)) {
                _tmpVideoRequestId = null;
              } else {
                _tmpVideoRequestId = _cursor.getString(_cursorIndexOfVideoRequestId);
              }
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final Calendar _tmpTimestamp;
              final Calendar _tmp_1 = __nullableCalendarConverter.toCalendar(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
              } else {
                _tmpTimestamp = _tmp_1;
              }
              final String _tmpVideoName;
              if (_cursor.isNull(_cursorIndexOfVideoName)) {
                _tmpVideoName = null;
              } else {
                _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
              }
              final VideoDb.ClassName _tmpClassName;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfClassName)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
              }
              _tmpClassName = __videoClassNameConverter.toStatus(_tmp_2);
              final VideoDb.Skin _tmpSkin;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSkin)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
              }
              _tmpSkin = __videoSkinConverter.toStatus(_tmp_3);
              final String _tmpRemotePath;
              if (_cursor.isNull(_cursorIndexOfRemotePath)) {
                _tmpRemotePath = null;
              } else {
                _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
              }
              final String _tmpLocalPath;
              if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                _tmpLocalPath = null;
              } else {
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
              }
              final String _tmpVideoThumbnailPath;
              if (_cursor.isNull(_cursorIndexOfVideoThumbnailPath)) {
                _tmpVideoThumbnailPath = null;
              } else {
                _tmpVideoThumbnailPath = _cursor.getString(_cursorIndexOfVideoThumbnailPath);
              }
              final boolean _tmpIsDownloaded;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
              _tmpIsDownloaded = _tmp_4 != 0;
              final String _tmpStyleId;
              _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
              final String _tmpPrompt;
              if (_cursor.isNull(_cursorIndexOfPrompt)) {
                _tmpPrompt = null;
              } else {
                _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
              }
              final VideoDb.Status _tmpStatus;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
              }
              final VideoDb.Status _tmp_6 = __videoStatusConverter.toStatus(_tmp_5);
              if (_tmp_6 == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.videos.VideoDb.Status', but it was NULL.");
              } else {
                _tmpStatus = _tmp_6;
              }
              final boolean _tmpViewed;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfViewed);
              _tmpViewed = _tmp_7 != 0;
              final boolean _tmpIsFast;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsFast);
              _tmpIsFast = _tmp_8 != 0;
              _tmpVideo = new VideoDb(_tmpId,_tmpVideoRequestId,_tmpTimestamp,_tmpVideoName,_tmpClassName,_tmpSkin,_tmpRemotePath,_tmpLocalPath,_tmpVideoThumbnailPath,_tmpIsDownloaded,_tmpStyleId,_tmpPrompt,_tmpStatus,_tmpViewed,_tmpIsFast);
              final RawVideoDb _tmpRawVideoCollection;
              final long _tmpKey_1;
              // The id is read again to look up the map; with rows RawVideoDb(3, videoId 7) the
              // result pairs video 7 with raw video 3, and with none the relation gets null.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpRawVideoCollection = _collectionRawVideo.get(_tmpKey_1);
              _result = new VideoWithRawVideoRelation(_tmpVideo,_tmpRawVideoCollection);
            } else {
              _result = null;
            }
            // Marked successful only after the result is built; a throw from the converters leaves
            // the transaction unmarked, and endTransaction then rolls it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // The inner finally has already closed the cursor and released the query by the time the
          // transaction ends.
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Suspending read of a raw video by its owning video's id; only the first row is used, and with
   * several rows for one video the SQL has no ORDER BY to pick which.
   */
  @Override
  public Object getRawVideoByVideoId(final long videoId,
      final Continuation<? super RawVideoDb> completion) {
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RawVideoDb WHERE videoId = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RawVideoDb>() {
      @Override
      @NonNull
      public RawVideoDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          final RawVideoDb _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpVideoId;
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            final String _tmpPath;
            // path is read with getString without an isNull check, matching the insert adapter,
            // which binds it without a null branch.
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final boolean _tmpIsUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
            _tmpIsUploaded = _tmp != 0;
            _result = new RawVideoDb(_tmpId,_tmpVideoId,_tmpPath,_tmpIsUploaded);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  /**
   * Blocking write on the caller's thread. assertNotSuspendingTransaction throws if the thread is
   * inside a suspending Room transaction, and the write then runs in its own short transaction.
   */
  @Override
  public void updateState(final long id, final VideoDb.Status status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    final String _tmp;
    // Example: Status.TRASH binds "TRASH" at parameter 1 and the id at parameter 2; a null status
    // makes the enum switch throw NullPointerException before anything is bound.
    _tmp = __Status_enumToString(status);
    _stmt.bindString(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // An id with no row updates nothing and raises no error; the update's row count is
        // discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement is freed even if beginTransaction or
      // the update throws.
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  /**
   * Writes the new name for one id; the name is bound with bindString as given, and a missing id
   * changes nothing.
   */
  @Override
  public void updateVideoName(final long id, final String videoName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoName.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, videoName);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateVideoName.release(_stmt);
    }
  }

  /**
   * Stores the thumbnail path for one id with the same acquire, bind, transaction, release
   * sequence as the other single-column updates.
   */
  @Override
  public void updateVideoThumbnail(final long id, final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoThumbnail.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, path);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateVideoThumbnail.release(_stmt);
    }
  }

  /**
   * Writes the class name using __ClassName_enumToString rather than VideoClassNameConverter, so
   * only WOMAN or MAN text can be stored through this path.
   */
  @Override
  public void updateClassName(final long id, final VideoDb.ClassName className) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClassName.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __ClassName_enumToString(className);
    _stmt.bindString(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateClassName.release(_stmt);
    }
  }

  /**
   * Writes one of the four skin names from __Skin_enumToString into the skin column of one row.
   */
  @Override
  public void updateSkin(final long id, final VideoDb.Skin skin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSkin.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __Skin_enumToString(skin);
    _stmt.bindString(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSkin.release(_stmt);
    }
  }

  /**
   * The long is written as given, without NullableCalendarConverter, so it must be in the same
   * form the converter's fromCalendar produces or reads will turn it into a different Calendar.
   */
  @Override
  public void updateVideoTimestamp(final long id, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoTimestamp.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateVideoTimestamp.release(_stmt);
    }
  }

  /**
   * Changing the request id moves the row between the results of videoFlow(String) for the old and
   * new ids, since those Flows re-query after the write.
   */
  @Override
  public void updateRequestId(final long id, final String requestId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRequestId.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, requestId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRequestId.release(_stmt);
    }
  }

  /**
   * Sets isUploaded to 1 or 0 on a single RawVideoDb row identified by its own id, not by the
   * video id.
   */
  @Override
  public void updateRawVideoUploadStatus(final long id, final boolean isUploaded) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRawVideoUploadStatus.acquire();
    int _argIndex = 1;
    final int _tmp = isUploaded ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRawVideoUploadStatus.release(_stmt);
    }
  }

  /**
   * Sets viewed on one row only while it is still 0, so repeated calls after the first change no
   * row.
   */
  @Override
  public void markVideoAsViewed(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkVideoAsViewed.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkVideoAsViewed.release(_stmt);
    }
  }

  /**
   * Sets isFast on one row only while it is still 0; nothing here ever clears it back to 0.
   */
  @Override
  public void markVideoAsFast(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkVideoAsFast.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkVideoAsFast.release(_stmt);
    }
  }

  /**
   * Blocking read of every video whose status is in the given list; the SQL text is built anew on
   * each call because the number of placeholders depends on the list size.
   */
  @Override
  public List<VideoDb> getVideoWithStatuses(final List<? extends VideoDb.Status> statuses) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM VideoDb WHERE status IN (");
    final int _inputSize = statuses.size();
    // Example: a list of TRASH and SAVED_RESULTS gives "SELECT * FROM VideoDb WHERE status IN
    // (?,?)"; an empty list gives "IN ()", which SQLite treats as false, so the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, since the base SQL holds no other placeholders.
    final int _argCount = 0 + _inputSize;
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are bound in the list's iteration order starting at 1; a repeated status just
    // binds the same text twice and does not change the result.
    for (VideoDb.Status _item : statuses) {
      final String _tmp;
      _tmp = __Status_enumToString(_item);
      _statement.bindString(_argIndex, _tmp);
      _argIndex++;
    }
    // The assertion runs after binding but before the query, so a call from inside a suspending
    // transaction throws without touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRequestId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
      final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfVideoThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnailPath");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
      final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
      // Rows come back in no declared order, since the SQL has no ORDER BY.
      final List<VideoDb> _result = new ArrayList<VideoDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoDb _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpVideoRequestId;
        if (_cursor.isNull(_cursorIndexOfVideoRequestId)) {
          _tmpVideoRequestId = null;
        } else {
          _tmpVideoRequestId = _cursor.getString(_cursorIndexOfVideoRequestId);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Calendar _tmpTimestamp;
        final Calendar _tmp_2 = __nullableCalendarConverter.toCalendar(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
        } else {
          _tmpTimestamp = _tmp_2;
        }
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        final VideoDb.ClassName _tmpClassName;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfClassName);
        }
        _tmpClassName = __videoClassNameConverter.toStatus(_tmp_3);
        final VideoDb.Skin _tmpSkin;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSkin)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSkin);
        }
        _tmpSkin = __videoSkinConverter.toStatus(_tmp_4);
        final String _tmpRemotePath;
        if (_cursor.isNull(_cursorIndexOfRemotePath)) {
          _tmpRemotePath = null;
        } else {
          _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpVideoThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfVideoThumbnailPath)) {
          _tmpVideoThumbnailPath = null;
        } else {
          _tmpVideoThumbnailPath = _cursor.getString(_cursorIndexOfVideoThumbnailPath);
        }
        final boolean _tmpIsDownloaded;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_5 != 0;
        final String _tmpStyleId;
        _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        final String _tmpPrompt;
        if (_cursor.isNull(_cursorIndexOfPrompt)) {
          _tmpPrompt = null;
        } else {
          _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
        }
        final VideoDb.Status _tmpStatus;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        final VideoDb.Status _tmp_7 = __videoStatusConverter.toStatus(_tmp_6);
        if (_tmp_7 == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.videos.VideoDb.Status', but it was NULL.");
        } else {
          _tmpStatus = _tmp_7;
        }
        final boolean _tmpViewed;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfViewed);
        _tmpViewed = _tmp_8 != 0;
        final boolean _tmpIsFast;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFast);
        _tmpIsFast = _tmp_9 != 0;
        _item_1 = new VideoDb(_tmpId,_tmpVideoRequestId,_tmpTimestamp,_tmpVideoName,_tmpClassName,_tmpSkin,_tmpRemotePath,_tmpLocalPath,_tmpVideoThumbnailPath,_tmpIsDownloaded,_tmpStyleId,_tmpPrompt,_tmpStatus,_tmpViewed,_tmpIsFast);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of every video whose status is not in the list. An empty list gives "NOT IN ()",
   * which matches every row; a row with a NULL status never matches a non-empty list, because the
   * comparison yields NULL.
   */
  @Override
  public List<VideoDb> getVideoWithoutStatuses(final List<? extends VideoDb.Status> statuses) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM VideoDb WHERE status NOT IN (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The SQL is built the same way as in getVideoWithStatuses; only the NOT in the IN clause
    // differs.
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (VideoDb.Status _item : statuses) {
      final String _tmp;
      _tmp = __Status_enumToString(_item);
      _statement.bindString(_argIndex, _tmp);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRequestId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
      final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfVideoThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnailPath");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
      final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
      final List<VideoDb> _result = new ArrayList<VideoDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoDb _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpVideoRequestId;
        if (_cursor.isNull(_cursorIndexOfVideoRequestId)) {
          _tmpVideoRequestId = null;
        } else {
          _tmpVideoRequestId = _cursor.getString(_cursorIndexOfVideoRequestId);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Calendar _tmpTimestamp;
        final Calendar _tmp_2 = __nullableCalendarConverter.toCalendar(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
        } else {
          _tmpTimestamp = _tmp_2;
        }
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        final VideoDb.ClassName _tmpClassName;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfClassName);
        }
        _tmpClassName = __videoClassNameConverter.toStatus(_tmp_3);
        final VideoDb.Skin _tmpSkin;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSkin)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSkin);
        }
        _tmpSkin = __videoSkinConverter.toStatus(_tmp_4);
        final String _tmpRemotePath;
        if (_cursor.isNull(_cursorIndexOfRemotePath)) {
          _tmpRemotePath = null;
        } else {
          _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpVideoThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfVideoThumbnailPath)) {
          _tmpVideoThumbnailPath = null;
        } else {
          _tmpVideoThumbnailPath = _cursor.getString(_cursorIndexOfVideoThumbnailPath);
        }
        final boolean _tmpIsDownloaded;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_5 != 0;
        final String _tmpStyleId;
        _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        final String _tmpPrompt;
        if (_cursor.isNull(_cursorIndexOfPrompt)) {
          _tmpPrompt = null;
        } else {
          _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
        }
        final VideoDb.Status _tmpStatus;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        final VideoDb.Status _tmp_7 = __videoStatusConverter.toStatus(_tmp_6);
        if (_tmp_7 == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.videos.VideoDb.Status', but it was NULL.");
        } else {
          _tmpStatus = _tmp_7;
        }
        final boolean _tmpViewed;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfViewed);
        _tmpViewed = _tmp_8 != 0;
        final boolean _tmpIsFast;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFast);
        _tmpIsFast = _tmp_9 != 0;
        _item_1 = new VideoDb(_tmpId,_tmpVideoRequestId,_tmpTimestamp,_tmpVideoName,_tmpClassName,_tmpSkin,_tmpRemotePath,_tmpLocalPath,_tmpVideoThumbnailPath,_tmpIsDownloaded,_tmpStyleId,_tmpPrompt,_tmpStatus,_tmpViewed,_tmpIsFast);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending bulk status change; the SQL is built inside the callable because its placeholder
   * count depends on the size of ids.
   */
  @Override
  public Object updateVideosStatus(final List<Long> ids, final VideoDb.Status status,
      final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Example: ids [4, 9] give "UPDATE VideoDb SET status = ? WHERE id IN (?,?)", three
        // parameters in total, so ids plus one must stay within SQLite's limit on bound
        // parameters.
        final StringBuilder _stringBuilder = new StringBuilder("UPDATE VideoDb SET status = ? WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled on each call rather than taken from a shared holder, since
        // the SQL text changes with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final String _tmp;
        _tmp = __Status_enumToString(status);
        _stmt.bindString(_argIndex, _tmp);
        // The status takes parameter 1, so ids are bound from index 2 upward in list order.
        _argIndex = 2;
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The transaction starts only after binding, so an unknown status value throws before any
        // transaction is opened.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Blocking count of videos whose status is not in the list, with the same empty-list and
   * NULL-status rules as getVideoWithoutStatuses.
   */
  @Override
  public int getCountVideoWithoutStatuses(final List<? extends VideoDb.Status> statuses) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT COUNT(id) FROM VideoDb WHERE status NOT IN (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (VideoDb.Status _item : statuses) {
      final String _tmp;
      _tmp = __Status_enumToString(_item);
      _statement.bindString(_argIndex, _tmp);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT returns one row even when nothing matches, so the result is normally that row's
      // value; the 0 branch covers a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending update of one video's local path and download flag; parameters are bound in the
   * order localPath, isDownloaded, videoId to match the shared statement's SQL.
   */
  @Override
  public Object updateDownloadStatus(final long videoId, final String localPath,
      final boolean isDownloaded, final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadStatus.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, localPath);
        _argIndex = 2;
        // Stored as 1 or 0, the same encoding the insert adapter and the reads use for
        // isDownloaded.
        final int _tmp = isDownloaded ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, videoId);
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
          __preparedStmtOfUpdateDownloadStatus.release(_stmt);
        }
      }
    }, completion);
  }

  /**
   * Loads RawVideoDb rows for every key in _map and stores each one under its videoId, writing
   * into the map the caller passed in. Keys with no match keep their null value, and an empty map
   * returns without running SQL.
   */
  private void __fetchRelationshipRawVideoDbAsorgAibyAiartDatabaseModelVideosRawVideoDb(@NonNull final LongSparseArray<RawVideoDb> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in batches
    if (_map.size() > 999) {
      // RelationUtil splits the keys into groups of at most 999, runs this method on each group
      // and copies the results back into _map; for example 2,500 keys give three calls with 999,
      // 999 and 502 keys.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipRawVideoDbAsorgAibyAiartDatabaseModelVideosRawVideoDb(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // The columns are listed explicitly, which is what lets the fixed indexes 0 to 3 below stand
    // in for name lookups.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`videoId`,`path`,`isUploaded` FROM `RawVideoDb` WHERE `videoId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's own index order; the order does not matter because results are
    // matched by videoId, not by position.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // getColumnIndex returns -1 instead of throwing, and in that case the map is left unchanged
      // with all values null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "videoId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfVideoId = 1;
      final int _cursorIndexOfPath = 2;
      final int _cursorIndexOfIsUploaded = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row is kept only if its videoId is one of the requested keys. When several raw videos
        // share a videoId, each later row overwrites the earlier one, so the last row read wins.
        if (_map.containsKey(_tmpKey)) {
          final RawVideoDb _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpVideoId;
          _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          final boolean _tmpIsUploaded;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
          _tmpIsUploaded = _tmp != 0;
          _item_1 = new RawVideoDb(_tmpId,_tmpVideoId,_tmpPath,_tmpIsUploaded);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps each ClassName constant to its own name for binding. A constant without a case falls
   * through to IllegalArgumentException, and a null value makes the switch throw
   * NullPointerException.
   */
  private String __ClassName_enumToString(@NonNull final VideoDb.ClassName _value) {
    switch (_value) {
      case WOMAN: return "WOMAN";
      case MAN: return "MAN";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Same pattern for the four Skin constants, whose names are stored as given.
   */
  private String __Skin_enumToString(@NonNull final VideoDb.Skin _value) {
    switch (_value) {
      case YELLOW: return "YELLOW";
      case WHITE: return "WHITE";
      case CHOCOLATE: return "CHOCOLATE";
      case BLACK: return "BLACK";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Turns each of the seven Status constants into the text bound by updateState,
   * updateVideosStatus and the status filters; these strings must match what VideoStatusConverter
   * stores and reads for the same constant.
   */
  private String __Status_enumToString(@NonNull final VideoDb.Status _value) {
    switch (_value) {
      case NOT_PROCESSED: return "NOT_PROCESSED";
      case UPLOAD_VIDEO_STARTED: return "UPLOAD_VIDEO_STARTED";
      case UPLOADED_VIDEO_SUCCESSFULLY: return "UPLOADED_VIDEO_SUCCESSFULLY";
      case SAVED_RESULTS: return "SAVED_RESULTS";
      case DOWNLOAD_VIDEO: return "DOWNLOAD_VIDEO";
      case DOWNLOAD_VIDEO_SUCCESSFULLY: return "DOWNLOAD_VIDEO_SUCCESSFULLY";
      case TRASH: return "TRASH";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Returns an empty list: every converter this class uses is created in its own fields rather
   * than supplied from outside.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
