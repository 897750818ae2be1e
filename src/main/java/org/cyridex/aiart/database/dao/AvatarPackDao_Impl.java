/*
 * Stores and reads avatar packs and their two kinds of image rows in a Room database, turning each
 * DAO call into SQL on the one RoomDatabase held in __db. Inserts go through entity insertion
 * adapters that replace rows on key conflict. Column updates borrow a cached SharedSQLiteStatement
 * per call, bind it, run it inside a transaction and hand it back. Readers map cursor columns into
 * AvatarPackDb, RawImageDb or CompleteImageDb, using the converter fields for enum and Calendar
 * columns and failing when timestamp or status reads back null. Pack-with-images readers walk the
 * pack cursor twice, first collecting pack ids, then building each relation after a batched IN
 * query has filled one list per id. Flow readers register the tables they read, so Room re-runs
 * the query and emits a new value after writes to those tables.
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


import org.cyridex.aiart.database.converters.AvatarPackClassNameConverter;
import org.cyridex.aiart.database.converters.AvatarPackSkinConverter;
import org.cyridex.aiart.database.converters.AvatarPackStatusConverter;
import org.cyridex.aiart.database.converters.AvatarPackTypeConverter;
import org.cyridex.aiart.database.converters.NullableCalendarConverter;
import org.cyridex.aiart.database.model.avatars.AvatarPackDb;
import org.cyridex.aiart.database.model.avatars.CompleteImageDb;
import org.cyridex.aiart.database.model.avatars.RawImageDb;
import org.cyridex.aiart.database.model.avatars.relationships.AvatarPackWithCompleteImageRelation;
import org.cyridex.aiart.database.model.avatars.relationships.AvatarPackWithRawImageRelation;


/**
 * Several methods return the raw Flow type; the annotation silences the rawtypes and unchecked
 * warnings the class would otherwise raise.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AvatarPackDao_Impl extends AvatarPackDao {
  // The database that owns every statement, transaction and query in this class. It is fixed at
  // construction and shared by all adapters and cached statements, so all of them belong to the
  // same RoomDatabase instance.
  private final RoomDatabase __db;

  // Writes one pack row per call with INSERT OR REPLACE, binding fifteen values in the column
  // order of its query; insertPack is its only user here.
  private final EntityInsertionAdapter<AvatarPackDb> __insertionAdapterOfAvatarPackDb;

  // Writes raw image rows into the AvatarRawImageDb table with the same replace-on-conflict rule;
  // used only by insertRawImages.
  private final EntityInsertionAdapter<RawImageDb> __insertionAdapterOfRawImageDb;

  // Writes CompleteImageDb rows, replacing any row with the same id; used only by
  // insertCompleteImages.
  private final EntityInsertionAdapter<CompleteImageDb> __insertionAdapterOfCompleteImageDb;

  // Each SharedSQLiteStatement field holds one fixed UPDATE or DELETE that is compiled once and
  // reused. A caller acquires it, binds every placeholder, executes it and releases it, and each
  // release follows its acquire so the next call can get the same compiled statement back.
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateClassName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSkin;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStyle;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePackName;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePackTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePackEstimatedTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRequestIdAndPackServerId;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePreviewPath;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAdditionalStyles;

  // Backs markPackAsViewed; its WHERE clause also requires viewed = 0, so repeated calls after the
  // first change no rows.
  private final SharedSQLiteStatement __preparedStmtOfMarkPackAsViewed;

  // Backs markPackAsFast, with the same guard on isFast = 0.
  private final SharedSQLiteStatement __preparedStmtOfMarkPackAsFast;

  // Changes one raw image row found by its own id, with no check on which pack it belongs to.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRawImageUploadStatus;

  // Deletes every raw image of one pack and leaves the pack row in place.
  private final SharedSQLiteStatement __preparedStmtOfRemoveRawImagesByPackId;

  // Keyed by both pack id and image id, like the other two CompleteImageDb update statements that
  // follow it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCompleteImageDownloadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCompleteImageUpscale;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCompleteImageUpscaleSelected;

  // Deletes every complete image of one pack; the pack row itself is not touched.
  private final SharedSQLiteStatement __preparedStmtOfRemoveCompleteImagesByPackId;

  // One converter instance serves both directions for the pack type column: fromStatus when the
  // insert adapter binds and toStatus when cursors are read.
  private final AvatarPackTypeConverter __avatarPackTypeConverter = new AvatarPackTypeConverter();

  // Turns a Calendar into a nullable Long for the timestamp column and back again; every reader in
  // this class throws when toCalendar yields null.
  private final NullableCalendarConverter __nullableCalendarConverter = new NullableCalendarConverter();

  // Maps the className enum to and from its column string for inserts and reads. updateClassName
  // writes through __ClassName_enumToString instead, so the converter and that switch have to
  // agree on the stored text.
  private final AvatarPackClassNameConverter __avatarPackClassNameConverter = new AvatarPackClassNameConverter();

  // Maps the skin enum for inserts and reads; updateSkin writes through __Skin_enumToString, so
  // both have to produce and accept the same text.
  private final AvatarPackSkinConverter __avatarPackSkinConverter = new AvatarPackSkinConverter();

  // Used for status on insert and read. Status updates and status filters bind the strings from
  // __Status_enumToString, and the flow queries compare against literal names, so the converter's
  // strings have to be those same names for the filters to match.
  private final AvatarPackStatusConverter __avatarPackStatusConverter = new AvatarPackStatusConverter();

  // Only wires up the adapters and statements, each supplying its SQL through a createQuery
  // override; no SQL runs here, and each query is compiled when it is first used.
  public AvatarPackDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvatarPackDb = new EntityInsertionAdapter<AvatarPackDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AvatarPackDb` (`id`,`type`,`packRequestId`,`packServerId`,`timestamp`,`estimatedTime`,`packName`,`className`,`skin`,`style`,`additionalStyles`,`status`,`viewed`,`isFast`,`previewPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final AvatarPackDb entity) {
        // Index order tracks the column list in createQuery: position 1 is id, 2 is type, and so
        // on up to 15 for previewPath.
        statement.bindLong(1, entity.getId());
        // Type is bound without a null check, so fromStatus has to return a non-null string;
        // bindString rejects null.
        final String _tmp = __avatarPackTypeConverter.fromStatus(entity.getType());
        statement.bindString(2, _tmp);
        // Nullable text columns follow this pattern: a Java null becomes SQL NULL, and anything
        // else is bound as text.
        if (entity.getPackRequestId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPackRequestId());
        }
        if (entity.getPackServerId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPackServerId());
        }
        // The Calendar goes through the converter to a Long, and a null result is stored as NULL.
        // Every reader in this class throws IllegalStateException when it meets a NULL timestamp.
        final Long _tmp_1 = __nullableCalendarConverter.fromCalendar(entity.getTimestamp());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        // Stored as a plain integer; this column has no null form.
        statement.bindLong(6, entity.getEstimatedTime());
        if (entity.getPackName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPackName());
        }
        // Class name, skin and status are converter outputs that may be null, and each null is
        // stored as SQL NULL.
        final String _tmp_2 = __avatarPackClassNameConverter.fromStatus(entity.getClassName());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        final String _tmp_3 = __avatarPackSkinConverter.fromStatus(entity.getSkin());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        if (entity.getStyle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getStyle());
        }
        if (entity.getAdditionalStyles() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAdditionalStyles());
        }
        final String _tmp_4 = __avatarPackStatusConverter.fromStatus(entity.getStatus());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        // Booleans become 1 or 0; readers turn any nonzero value back into true.
        final int _tmp_5 = entity.getViewed() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final int _tmp_6 = entity.isFast() ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        if (entity.getPreviewPath() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPreviewPath());
        }
      }
    };
    this.__insertionAdapterOfRawImageDb = new EntityInsertionAdapter<RawImageDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Raw images live in the AvatarRawImageDb table, whose name differs from RawImageDb. The
        // relation loader and the delete statement use the same table name.
        return "INSERT OR REPLACE INTO `AvatarRawImageDb` (`id`,`packId`,`path`,`isUploaded`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final RawImageDb entity) {
        // id uses the same nullif rule, so 0 lets SQLite pick the key. packId links the row to its
        // pack and is the column the raw-image relation loader matches on.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPackId());
        // path is bound without a null check, so a RawImageDb with a null path fails here.
        statement.bindString(3, entity.getPath());
        final int _tmp = entity.isUploaded() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfCompleteImageDb = new EntityInsertionAdapter<CompleteImageDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same replace-on-conflict insert; packId is the column the complete-image relation
        // loader groups by.
        return "INSERT OR REPLACE INTO `CompleteImageDb` (`id`,`packId`,`url`,`path`,`pathUpScaled`,`isUpScaledSelected`,`isDownloaded`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final CompleteImageDb entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPackId());
        // url and path are required text; only pathUpScaled may be NULL.
        statement.bindString(3, entity.getUrl());
        statement.bindString(4, entity.getPath());
        if (entity.getPathUpScaled() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPathUpScaled());
        }
        // Two flags are stored as 1 or 0: whether the upscaled file is the chosen one, and whether
        // the image is downloaded.
        final int _tmp = entity.isUpScaledSelected() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    // Sets status to the text produced by __Status_enumToString. An id with no row updates nothing
    // and raises no error.
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE AvatarPackDb SET status = ? WHERE id = ?";
        return _query;
      }
    };
    // This and the single-column statements after it each touch at most one pack row, found by id.
    this.__preparedStmtOfUpdateClassName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE AvatarPackDb SET className = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSkin = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE AvatarPackDb SET skin = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStyle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE AvatarPackDb SET style = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePackName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE AvatarPackDb SET packName = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePackTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE AvatarPackDb SET timestamp = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePackEstimatedTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE AvatarPackDb SET estimatedTime = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRequestIdAndPackServerId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets both identifiers in one statement, so a reader never sees one updated without the
        // other.
        final String _query = "UPDATE AvatarPackDb SET packRequestId = ?, packServerId = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePreviewPath = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE AvatarPackDb SET previewPath = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAdditionalStyles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE AvatarPackDb SET additionalStyles = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkPackAsViewed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The extra viewed = 0 condition makes the call idempotent: the first call changes one
        // row, and every later call changes none.
        final String _query = "UPDATE AvatarPackDb SET viewed = 1 WHERE id = ? AND viewed = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkPackAsFast = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Uses the same guard as the viewed statement, applied to isFast.
        final String _query = "UPDATE AvatarPackDb SET isFast = 1 WHERE id = ? AND isFast = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRawImageUploadStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Looks up the raw image by its own id only.
        final String _query = "UPDATE AvatarRawImageDb SET isUploaded = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveRawImagesByPackId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // == is SQLite equality. Every raw image of the pack is deleted, and a pack with none
        // deletes nothing.
        final String _query = "DELETE FROM AvatarRawImageDb WHERE packId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompleteImageDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matching on both packId and id means an image id that belongs to a different pack is
        // left as it is.
        final String _query = "UPDATE CompleteImageDb SET path = ?, isDownloaded = ? WHERE packId = ? AND id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompleteImageUpscale = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes the upscaled path and the selection flag together.
        final String _query = "UPDATE CompleteImageDb SET pathUpScaled = ?, isUpScaledSelected = ? WHERE packId = ? AND id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompleteImageUpscaleSelected = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only the selection flag; pathUpScaled keeps its value.
        final String _query = "UPDATE CompleteImageDb SET isUpScaledSelected = ? WHERE packId = ? AND id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveCompleteImagesByPackId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every complete image of the pack in one statement.
        final String _query = "DELETE FROM CompleteImageDb WHERE packId == ?";
        return _query;
      }
    };
  }

  // Suspends while Room runs the callable away from the caller's thread; the true flag marks it as
  // a transactional write. It returns the row id, which for an id of 0 is the key SQLite picked.
  @Override
  public Object insertPack(final AvatarPackDb item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Long>)(() -> {
      // If the insert throws, endTransaction runs without setTransactionSuccessful having been
      // called, and the write is rolled back.
      __db.beginTransaction();
      try {
        final Long _result = __insertionAdapterOfAvatarPackDb.insertAndReturnId(item);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }), $completion);
  }

  @Override
  public Object insertRawImages(final List<RawImageDb> rawImages,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<List<Long>>)(() -> {
      __db.beginTransaction();
      try {
        // All rows go in under one transaction, so a failure partway through leaves none of them
        // stored. Ids come back in list order, and an empty list yields an empty list.
        final List<Long> _result = __insertionAdapterOfRawImageDb.insertAndReturnIdsList(rawImages);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }), $completion);
  }

  @Override
  public Object insertCompleteImages(final List<CompleteImageDb> completeImages,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<List<Long>>)(() -> {
      __db.beginTransaction();
      try {
        // The same all-or-nothing batch as insertRawImages, for complete images.
        final List<Long> _result = __insertionAdapterOfCompleteImageDb.insertAndReturnIdsList(completeImages);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }), $completion);
  }

  // Blocking update that runs on the calling thread instead of through CoroutinesRoom. Room's
  // beginTransaction refuses the main thread unless main-thread queries are allowed, so callers
  // run it on a worker thread.
  @Override
  public void updateState(final long packId, final AvatarPackDb.Status status) {
    // Throws IllegalStateException when a suspending transaction is active but this thread is not
    // inside it, because a blocking write here would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding. The outer finally releases it even if the update
    // throws, so the cached compiled statement stays reusable.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    // The stored text is the enum constant name, so Status.TRASH is written as "TRASH". A null
    // status throws NullPointerException in the switch before any SQL runs.
    final String _tmp = __Status_enumToString(status);
    _stmt.bindString(1, _tmp);
    _stmt.bindLong(2, packId);
    try {
      // The one-statement transaction commits only if executeUpdateDelete returns normally.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  @Override
  public void updateClassName(final long packId, final AvatarPackDb.ClassName className) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClassName.acquire();
    // Written as the constant name, so ClassName.CAT becomes "CAT"; a null value throws before
    // anything is bound.
    final String _tmp = __ClassName_enumToString(className);
    _stmt.bindString(1, _tmp);
    _stmt.bindLong(2, packId);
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

  @Override
  public void updateSkin(final long packId, final AvatarPackDb.Skin skin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSkin.acquire();
    // Follows the same rule for skin: Skin.BLACK becomes "BLACK".
    final String _tmp = __Skin_enumToString(skin);
    _stmt.bindString(1, _tmp);
    _stmt.bindLong(2, packId);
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

  @Override
  public void updateStyle(final long packId, final String style) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStyle.acquire();
    // A null style clears the column to NULL rather than failing.
    if (style == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, style);
    }
    _stmt.bindLong(2, packId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStyle.release(_stmt);
    }
  }

  @Override
  public void updatePackName(final long packId, final String packName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePackName.acquire();
    // bindString rejects null, so packName has to be non-null here, even though the insert adapter
    // accepts a null name.
    _stmt.bindString(1, packName);
    _stmt.bindLong(2, packId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePackName.release(_stmt);
    }
  }

  @Override
  public void updatePackTimestamp(final long packId, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePackTimestamp.acquire();
    // The raw long is written without going through NullableCalendarConverter. It has to be in the
    // form fromCalendar produces, or later reads will build a different Calendar.
    _stmt.bindLong(1, timestamp);
    _stmt.bindLong(2, packId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePackTimestamp.release(_stmt);
    }
  }

  @Override
  public void updatePackEstimatedTime(final long packId, final int estimatedTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePackEstimatedTime.acquire();
    // The int widens to long for binding, so any int value fits.
    _stmt.bindLong(1, estimatedTime);
    _stmt.bindLong(2, packId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePackEstimatedTime.release(_stmt);
    }
  }

  @Override
  public void updateRequestIdAndPackServerId(final long packId, final String packRequestId,
      final String packServerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRequestIdAndPackServerId.acquire();
    // Both ids are bound with bindString and have to be non-null.
    _stmt.bindString(1, packRequestId);
    _stmt.bindString(2, packServerId);
    _stmt.bindLong(3, packId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRequestIdAndPackServerId.release(_stmt);
    }
  }

  @Override
  public void updatePreviewPath(final long packId, final String uri) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreviewPath.acquire();
    // A null uri sets previewPath to NULL.
    if (uri == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uri);
    }
    _stmt.bindLong(2, packId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePreviewPath.release(_stmt);
    }
  }

  @Override
  public void updateAdditionalStyles(final long packId, final String styles) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAdditionalStyles.acquire();
    // styles has to be non-null here, unlike the style argument of updateStyle, which accepts
    // null.
    _stmt.bindString(1, styles);
    _stmt.bindLong(2, packId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAdditionalStyles.release(_stmt);
    }
  }

  @Override
  public void markPackAsViewed(final long packId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPackAsViewed.acquire();
    _stmt.bindLong(1, packId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkPackAsViewed.release(_stmt);
    }
  }

  @Override
  public void markPackAsFast(final long packId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPackAsFast.acquire();
    _stmt.bindLong(1, packId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkPackAsFast.release(_stmt);
    }
  }

  @Override
  public void updateRawImageUploadStatus(final long imageId, final boolean isUploaded) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRawImageUploadStatus.acquire();
    // The boolean is stored as 1 or 0 to match the insert adapter's encoding.
    final int _tmp = isUploaded ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    _stmt.bindLong(2, imageId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRawImageUploadStatus.release(_stmt);
    }
  }

  // Suspending delete in which acquire and release both happen inside the callable, on the thread
  // Room picks, so the statement is never held across a suspension.
  @Override
  public Object removeRawImagesByPackId(final long packId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>)(() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveRawImagesByPackId.acquire();
      _stmt.bindLong(1, packId);
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Unit is returned from inside the try, but the inner finally still ends the transaction
          // and the outer finally still releases the statement.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfRemoveRawImagesByPackId.release(_stmt);
      }
    }), $completion);
  }

  // The SQL argument order differs from the method's: the path and flag come first, then packId,
  // then completeImageId, matching the placeholders of the UPDATE.
  @Override
  public Object updateCompleteImageDownloadStatus(final long completeImageId, final long packId,
      final String localPath, final boolean isDownloaded,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>)(() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompleteImageDownloadStatus.acquire();
      // localPath is bound with bindString, so it has to be non-null.
      _stmt.bindString(1, localPath);
      final int _tmp = isDownloaded ? 1 : 0;
      _stmt.bindLong(2, _tmp);
      _stmt.bindLong(3, packId);
      _stmt.bindLong(4, completeImageId);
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
        __preparedStmtOfUpdateCompleteImageDownloadStatus.release(_stmt);
      }
    }), $completion);
  }

  // Blocking counterpart of the download update, for the upscaled file; the path and the flag are
  // replaced in one statement.
  @Override
  public void updateCompleteImageUpscale(final long imageId, final long packId,
      final String path, final boolean isUpScaledSelected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompleteImageUpscale.acquire();
    // path has to be non-null because it goes through bindString.
    _stmt.bindString(1, path);
    final int _tmp = isUpScaledSelected ? 1 : 0;
    _stmt.bindLong(2, _tmp);
    _stmt.bindLong(3, packId);
    _stmt.bindLong(4, imageId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCompleteImageUpscale.release(_stmt);
    }
  }

  // Changes only isUpScaledSelected for the image matched by pack and id; pathUpScaled stays as
  // stored.
  @Override
  public void updateCompleteImageUpscaleSelected(final long imageId, final long packId,
      final boolean isUpScaledSelected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompleteImageUpscaleSelected.acquire();
    final int _tmp = isUpScaledSelected ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    _stmt.bindLong(2, packId);
    _stmt.bindLong(3, imageId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCompleteImageUpscaleSelected.release(_stmt);
    }
  }

  // Suspending delete of all complete images of a pack, using the same acquire, transaction and
  // release order as removeRawImagesByPackId.
  @Override
  public Object removeCompleteImagesByPackId(final long packId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>)(() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCompleteImagesByPackId.acquire();
      _stmt.bindLong(1, packId);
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
        __preparedStmtOfRemoveCompleteImagesByPackId.release(_stmt);
      }
    }), $completion);
  }

  // The IN list is built on each call, so this statement is compiled fresh rather than cached.
  // With ids [3, 5] the SQL becomes UPDATE AvatarPackDb SET status = ? WHERE id IN (?,?); the
  // status text takes index 1 and the ids take 2 and 3.
  @Override
  public Object updatePacksStatus(final List<Long> ids, final AvatarPackDb.Status status,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>)(() -> {
      StringBuilder _stringBuilder = new StringBuilder("UPDATE AvatarPackDb SET status = ? WHERE id IN (");
      final int _inputSize = ids.size();
      // appendPlaceholders writes one comma-separated ? per id. An empty list gives IN (), which
      // SQLite accepts and which matches no row.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
      // Status goes first at index 1, so the id loop starts at 2.
      int _argIndex = 1;
      final String _tmp = __Status_enumToString(status);
      _stmt.bindString(_argIndex, _tmp);
      _argIndex = 2;
      // Ids are unboxed to long, so a null element in the list throws NullPointerException here.
      for (long _item : ids) {
        _stmt.bindLong(_argIndex, _item);
        _argIndex++;
      }
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }), $completion);
  }

  // Blocking read of every pack whose status is not among the given ones. With statuses [TRASH] it
  // runs NOT IN (?) with "TRASH" bound and returns all non-trash packs. An empty list gives NOT IN
  // () and so returns every pack.
  @Override
  public List<AvatarPackDb> getAvatarPacksWithoutStatuses(
      final List<? extends AvatarPackDb.Status> statuses) {
    StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM AvatarPackDb WHERE status NOT IN (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one bind argument per status and no others.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (AvatarPackDb.Status _item : statuses) {
      // Each status is bound as its constant name, the same text updateState writes.
      final String _tmp = __Status_enumToString(_item);
      _statement.bindString(_argIndex, _tmp);
      _argIndex++;
    }
    // Runs the same suspending-transaction check as the blocking updates, before the query starts.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so once started the read runs to the end.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPackRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "packRequestId");
      final int _cursorIndexOfPackServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "packServerId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfAdditionalStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalStyles");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
      final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
      // The list is sized from the row count so it does not need to grow.
      final List<AvatarPackDb> _result = new ArrayList<AvatarPackDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AvatarPackDb _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final AvatarPackDb.Type _tmpType;
        final String _tmp_1;
        // type is read with getString and no null check, so the converter receives whatever string
        // or null the column holds.
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __avatarPackTypeConverter.toStatus(_tmp_1);
        final String _tmpPackRequestId;
        if (_cursor.isNull(_cursorIndexOfPackRequestId)) {
          _tmpPackRequestId = null;
        } else {
          _tmpPackRequestId = _cursor.getString(_cursorIndexOfPackRequestId);
        }
        final String _tmpPackServerId;
        if (_cursor.isNull(_cursorIndexOfPackServerId)) {
          _tmpPackServerId = null;
        } else {
          _tmpPackServerId = _cursor.getString(_cursorIndexOfPackServerId);
        }
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        // A NULL timestamp, or a converter that yields null, aborts the whole read with
        // IllegalStateException, and no partial list is returned.
        final Calendar _tmpTimestamp = __nullableCalendarConverter.toCalendar(_tmp_2);
        if (_tmpTimestamp == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
        }
        final int _tmpEstimatedTime;
        _tmpEstimatedTime = _cursor.getInt(_cursorIndexOfEstimatedTime);
        final String _tmpPackName;
        if (_cursor.isNull(_cursorIndexOfPackName)) {
          _tmpPackName = null;
        } else {
          _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        }
        final AvatarPackDb.ClassName _tmpClassName;
        final String _tmp_3;
        // For nullable enum columns, NULL becomes a null string before the converter sees it, so
        // toStatus decides what a missing className or skin maps to.
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfClassName);
        }
        _tmpClassName = __avatarPackClassNameConverter.toStatus(_tmp_3);
        final AvatarPackDb.Skin _tmpSkin;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSkin)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSkin);
        }
        _tmpSkin = __avatarPackSkinConverter.toStatus(_tmp_4);
        final String _tmpStyle;
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmpStyle = null;
        } else {
          _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
        }
        final String _tmpAdditionalStyles;
        if (_cursor.isNull(_cursorIndexOfAdditionalStyles)) {
          _tmpAdditionalStyles = null;
        } else {
          _tmpAdditionalStyles = _cursor.getString(_cursorIndexOfAdditionalStyles);
        }
        final AvatarPackDb.Status _tmpStatus;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
        }
        // Unlike className and skin, a null status result is fatal here.
        _tmpStatus = __avatarPackStatusConverter.toStatus(_tmp_5);
        if (_tmpStatus == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.avatars.AvatarPackDb.Status', but it was NULL.");
        }
        final boolean _tmpViewed;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfViewed);
        // Any nonzero integer reads as true, so a stored 2 would still mean viewed.
        _tmpViewed = _tmp_6 != 0;
        final boolean _tmpIsFast;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsFast);
        _tmpIsFast = _tmp_7 != 0;
        final String _tmpPreviewPath;
        if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
          _tmpPreviewPath = null;
        } else {
          _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
        }
        // Arguments follow the constructor's order, which mirrors the table columns read above.
        _item_1 = new AvatarPackDb(_tmpId,_tmpType,_tmpPackRequestId,_tmpPackServerId,_tmpTimestamp,_tmpEstimatedTime,_tmpPackName,_tmpClassName,_tmpSkin,_tmpStyle,_tmpAdditionalStyles,_tmpStatus,_tmpViewed,_tmpIsFast,_tmpPreviewPath);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both happen even when a
      // row throws; _statement is not used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same mapping as getAvatarPacksWithoutStatuses, but with IN, so an empty list gives IN
  // () and an empty result. A row with NULL status matches neither IN nor a non-empty NOT IN list,
  // so neither method returns it.
  @Override
  public List<AvatarPackDb> getAvatarPacksWithStatuses(
      final List<? extends AvatarPackDb.Status> statuses) {
    StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM AvatarPackDb WHERE status IN (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (AvatarPackDb.Status _item : statuses) {
      final String _tmp = __Status_enumToString(_item);
      _statement.bindString(_argIndex, _tmp);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPackRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "packRequestId");
      final int _cursorIndexOfPackServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "packServerId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfAdditionalStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalStyles");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
      final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
      final List<AvatarPackDb> _result = new ArrayList<AvatarPackDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AvatarPackDb _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final AvatarPackDb.Type _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __avatarPackTypeConverter.toStatus(_tmp_1);
        final String _tmpPackRequestId;
        if (_cursor.isNull(_cursorIndexOfPackRequestId)) {
          _tmpPackRequestId = null;
        } else {
          _tmpPackRequestId = _cursor.getString(_cursorIndexOfPackRequestId);
        }
        final String _tmpPackServerId;
        if (_cursor.isNull(_cursorIndexOfPackServerId)) {
          _tmpPackServerId = null;
        } else {
          _tmpPackServerId = _cursor.getString(_cursorIndexOfPackServerId);
        }
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Calendar _tmpTimestamp = __nullableCalendarConverter.toCalendar(_tmp_2);
        if (_tmpTimestamp == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
        }
        final int _tmpEstimatedTime;
        _tmpEstimatedTime = _cursor.getInt(_cursorIndexOfEstimatedTime);
        final String _tmpPackName;
        if (_cursor.isNull(_cursorIndexOfPackName)) {
          _tmpPackName = null;
        } else {
          _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        }
        final AvatarPackDb.ClassName _tmpClassName;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfClassName);
        }
        _tmpClassName = __avatarPackClassNameConverter.toStatus(_tmp_3);
        final AvatarPackDb.Skin _tmpSkin;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSkin)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSkin);
        }
        _tmpSkin = __avatarPackSkinConverter.toStatus(_tmp_4);
        final String _tmpStyle;
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmpStyle = null;
        } else {
          _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
        }
        final String _tmpAdditionalStyles;
        if (_cursor.isNull(_cursorIndexOfAdditionalStyles)) {
          _tmpAdditionalStyles = null;
        } else {
          _tmpAdditionalStyles = _cursor.getString(_cursorIndexOfAdditionalStyles);
        }
        final AvatarPackDb.Status _tmpStatus;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = __avatarPackStatusConverter.toStatus(_tmp_5);
        if (_tmpStatus == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.avatars.AvatarPackDb.Status', but it was NULL.");
        }
        final boolean _tmpViewed;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfViewed);
        _tmpViewed = _tmp_6 != 0;
        final boolean _tmpIsFast;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsFast);
        _tmpIsFast = _tmp_7 != 0;
        final String _tmpPreviewPath;
        if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
          _tmpPreviewPath = null;
        } else {
          _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
        }
        _item_1 = new AvatarPackDb(_tmpId,_tmpType,_tmpPackRequestId,_tmpPackServerId,_tmpTimestamp,_tmpEstimatedTime,_tmpPackName,_tmpClassName,_tmpSkin,_tmpStyle,_tmpAdditionalStyles,_tmpStatus,_tmpViewed,_tmpIsFast,_tmpPreviewPath);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending read. The query is acquired and bound on the caller's thread and then run by Room
  // away from it; the false flag means it is not run as a transaction.
  @Override
  public Object getCompleteImagesByPackId(final long packId,
      final Continuation<? super List<CompleteImageDb>> $completion) {
    final String _sql = "SELECT * FROM CompleteImageDb WHERE packId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packId);
    // Passed to CoroutinesRoom.execute so that cancelling the coroutine can cancel the SQLite
    // query in progress.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CompleteImageDb>>() {
      @Override
      @NonNull
      public List<CompleteImageDb> call() throws Exception {
        // The query is released inside call's finally because this callable runs only once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfPathUpScaled = CursorUtil.getColumnIndexOrThrow(_cursor, "pathUpScaled");
          final int _cursorIndexOfIsUpScaledSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpScaledSelected");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final List<CompleteImageDb> _result = new ArrayList<CompleteImageDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CompleteImageDb _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPackId;
            _tmpPackId = _cursor.getLong(_cursorIndexOfPackId);
            final String _tmpUrl;
            // url and path are read without null checks, matching the insert adapter, which always
            // binds them as text.
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpPathUpScaled;
            if (_cursor.isNull(_cursorIndexOfPathUpScaled)) {
              _tmpPathUpScaled = null;
            } else {
              _tmpPathUpScaled = _cursor.getString(_cursorIndexOfPathUpScaled);
            }
            final boolean _tmpIsUpScaledSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUpScaledSelected);
            _tmpIsUpScaledSelected = _tmp != 0;
            final boolean _tmpIsDownloaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIsDownloaded = _tmp_1 != 0;
            _item = new CompleteImageDb(_tmpId,_tmpPackId,_tmpUrl,_tmpPath,_tmpPathUpScaled,_tmpIsUpScaledSelected,_tmpIsDownloaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns at most one image; a packId and id pair with no match gives null.
  @Override
  public Object getCompleteImageByPackIdAndImageId(final long packId, final long imageId,
      final Continuation<? super CompleteImageDb> $completion) {
    final String _sql = "SELECT * FROM CompleteImageDb WHERE packId = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, imageId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CompleteImageDb>() {
      @Override
      @Nullable
      public CompleteImageDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfPathUpScaled = CursorUtil.getColumnIndexOrThrow(_cursor, "pathUpScaled");
          final int _cursorIndexOfIsUpScaledSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpScaledSelected");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final CompleteImageDb _result;
          // Only the first row is read, so any further matching rows would be ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPackId;
            _tmpPackId = _cursor.getLong(_cursorIndexOfPackId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpPathUpScaled;
            if (_cursor.isNull(_cursorIndexOfPathUpScaled)) {
              _tmpPathUpScaled = null;
            } else {
              _tmpPathUpScaled = _cursor.getString(_cursorIndexOfPathUpScaled);
            }
            final boolean _tmpIsUpScaledSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUpScaledSelected);
            _tmpIsUpScaledSelected = _tmp != 0;
            final boolean _tmpIsDownloaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIsDownloaded = _tmp_1 != 0;
            _result = new CompleteImageDb(_tmpId,_tmpPackId,_tmpUrl,_tmpPath,_tmpPathUpScaled,_tmpIsUpScaledSelected,_tmpIsDownloaded);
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

  // Returns only images with isDownloaded = 0, in the order SQLite yields them, since there is no
  // ORDER BY.
  @Override
  public Object getNotDownloadedCompleteImagesByPackId(final long packId,
      final Continuation<? super List<CompleteImageDb>> $completion) {
    final String _sql = "SELECT * FROM CompleteImageDb WHERE packId = ? AND isDownloaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CompleteImageDb>>() {
      @Override
      @NonNull
      public List<CompleteImageDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfPathUpScaled = CursorUtil.getColumnIndexOrThrow(_cursor, "pathUpScaled");
          final int _cursorIndexOfIsUpScaledSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpScaledSelected");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final List<CompleteImageDb> _result = new ArrayList<CompleteImageDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CompleteImageDb _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPackId;
            _tmpPackId = _cursor.getLong(_cursorIndexOfPackId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpPathUpScaled;
            if (_cursor.isNull(_cursorIndexOfPathUpScaled)) {
              _tmpPathUpScaled = null;
            } else {
              _tmpPathUpScaled = _cursor.getString(_cursorIndexOfPathUpScaled);
            }
            final boolean _tmpIsUpScaledSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUpScaledSelected);
            _tmpIsUpScaledSelected = _tmp != 0;
            final boolean _tmpIsDownloaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIsDownloaded = _tmp_1 != 0;
            _item = new CompleteImageDb(_tmpId,_tmpPackId,_tmpUrl,_tmpPath,_tmpPathUpScaled,_tmpIsUpScaledSelected,_tmpIsDownloaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the list of packs that are in one of five statuses, each with its complete images, and
  // emits again whenever either table changes. SQLite reads the double-quoted status values as
  // string literals because no column has those names, so they have to equal the text
  // __Status_enumToString writes.
  @Override
  public Flow getAvatarPackWithCompleteImagesFlow() {
    final String _sql = "\n        SELECT * FROM AvatarPackDb \n        WHERE status = \"UPLOADED_PHOTOS_SUCCESSFULLY\" OR\n        status = \"SAVED_RESULTS\" OR\n        status = \"DOWNLOAD_PHOTOS\" OR\n        status = \"PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY\" OR\n        status = \"DOWNLOAD_PHOTOS_SUCCESSFULLY\" \n    ";
    // The pooled query is acquired once for the life of the Flow. It is released in finalize
    // rather than after each run, because call runs again on every change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // These table names decide what triggers a re-query; writes to AvatarRawImageDb do not.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"CompleteImageDb",
        "AvatarPackDb"}, new Callable<List<AvatarPackWithCompleteImageRelation>>() {
      @Override
      @NonNull
      public List<AvatarPackWithCompleteImageRelation> call() throws Exception {
        // Pack rows and image rows are read in one transaction, so each emission pairs them from
        // the same state of the database.
        __db.beginTransaction();
        try {
          // true lets DBUtil copy the rows into memory when they do not fit in one cursor window,
          // which matters because this cursor is walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPackRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "packRequestId");
            final int _cursorIndexOfPackServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "packServerId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
            final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
            final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
            final int _cursorIndexOfAdditionalStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalStyles");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
            final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
            final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
            // Maps each pack id to an empty list for the relation loader to fill; LongSparseArray
            // keeps the keys as primitive longs.
            final LongSparseArray<ArrayList<CompleteImageDb>> _collectionCompleteImages = new LongSparseArray<ArrayList<CompleteImageDb>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // A repeated id keeps its first list, so duplicate pack rows would share one image
              // list.
              if (!_collectionCompleteImages.containsKey(_tmpKey)) {
                _collectionCompleteImages.put(_tmpKey, new ArrayList<CompleteImageDb>());
              }
            }
            // Rewinds to before the first row so the second loop starts again at row one.
            _cursor.moveToPosition(-1);
            // Runs one IN query, or several batched ones, over all collected ids and appends each
            // image to its pack's list.
            __fetchRelationshipCompleteImageDbAsorgAibyAiartDatabaseModelAvatarsCompleteImageDb(_collectionCompleteImages);
            final List<AvatarPackWithCompleteImageRelation> _result = new ArrayList<AvatarPackWithCompleteImageRelation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AvatarPackWithCompleteImageRelation _item;
              final AvatarPackDb _tmpAvatarPack;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final AvatarPackDb.Type _tmpType;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfType);
              _tmpType = __avatarPackTypeConverter.toStatus(_tmp);
              final String _tmpPackRequestId;
              if (_cursor.isNull(_cursorIndexOfPackRequestId)) {
                _tmpPackRequestId = null;
              } else {
                _tmpPackRequestId = _cursor.getString(_cursorIndexOfPackRequestId);
              }
              final String _tmpPackServerId;
              if (_cursor.isNull(_cursorIndexOfPackServerId)) {
                _tmpPackServerId = null;
              } else {
                _tmpPackServerId = _cursor.getString(_cursorIndexOfPackServerId);
              }
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final Calendar _tmpTimestamp = __nullableCalendarConverter.toCalendar(_tmp_1);
              if (_tmpTimestamp == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
              }
              final int _tmpEstimatedTime;
              _tmpEstimatedTime = _cursor.getInt(_cursorIndexOfEstimatedTime);
              final String _tmpPackName;
              if (_cursor.isNull(_cursorIndexOfPackName)) {
                _tmpPackName = null;
              } else {
                _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
              }
              final AvatarPackDb.ClassName _tmpClassName;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfClassName)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
              }
              _tmpClassName = __avatarPackClassNameConverter.toStatus(_tmp_2);
              final AvatarPackDb.Skin _tmpSkin;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSkin)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
              }
              _tmpSkin = __avatarPackSkinConverter.toStatus(_tmp_3);
              final String _tmpStyle;
              if (_cursor.isNull(_cursorIndexOfStyle)) {
                _tmpStyle = null;
              } else {
                _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
              }
              final String _tmpAdditionalStyles;
              if (_cursor.isNull(_cursorIndexOfAdditionalStyles)) {
                _tmpAdditionalStyles = null;
              } else {
                _tmpAdditionalStyles = _cursor.getString(_cursorIndexOfAdditionalStyles);
              }
              final AvatarPackDb.Status _tmpStatus;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = __avatarPackStatusConverter.toStatus(_tmp_4);
              if (_tmpStatus == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.avatars.AvatarPackDb.Status', but it was NULL.");
              }
              final boolean _tmpViewed;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfViewed);
              _tmpViewed = _tmp_5 != 0;
              final boolean _tmpIsFast;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsFast);
              _tmpIsFast = _tmp_6 != 0;
              final String _tmpPreviewPath;
              if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
                _tmpPreviewPath = null;
              } else {
                _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
              }
              _tmpAvatarPack = new AvatarPackDb(_tmpId,_tmpType,_tmpPackRequestId,_tmpPackServerId,_tmpTimestamp,_tmpEstimatedTime,_tmpPackName,_tmpClassName,_tmpSkin,_tmpStyle,_tmpAdditionalStyles,_tmpStatus,_tmpViewed,_tmpIsFast,_tmpPreviewPath);
              final ArrayList<CompleteImageDb> _tmpCompleteImagesCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // The list is always present because the first pass added every id; a pack with no
              // images gets an empty list, not null.
              _tmpCompleteImagesCollection = _collectionCompleteImages.get(_tmpKey_1);
              _item = new AvatarPackWithCompleteImageRelation(_tmpAvatarPack,_tmpCompleteImagesCollection);
              _result.add(_item);
            }
            // Success is marked only after all rows are built, so an exception during mapping ends
            // the transaction unsuccessfully.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query when the callable is collected, since it cannot be released while
      // the Flow may still run it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the pack with this id together with its raw images, or null when no such pack exists. It
  // re-runs on changes to AvatarRawImageDb or AvatarPackDb.
  @Override
  public Flow avatarPackWithRawImagesFlow(final long packId) {
    final String _sql = "SELECT * FROM AvatarPackDb WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"AvatarRawImageDb",
        "AvatarPackDb"}, new Callable<AvatarPackWithRawImageRelation>() {
      @Override
      @NonNull
      public AvatarPackWithRawImageRelation call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPackRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "packRequestId");
            final int _cursorIndexOfPackServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "packServerId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
            final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
            final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
            final int _cursorIndexOfAdditionalStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalStyles");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
            final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
            final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
            // Uses the same two-pass relation loading as the list flows, here over the rows
            // matching one id.
            final LongSparseArray<ArrayList<RawImageDb>> _collectionRawImages = new LongSparseArray<ArrayList<RawImageDb>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionRawImages.containsKey(_tmpKey)) {
                _collectionRawImages.put(_tmpKey, new ArrayList<RawImageDb>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipAvatarRawImageDbAsorgAibyAiartDatabaseModelAvatarsRawImageDb(_collectionRawImages);
            final AvatarPackWithRawImageRelation _result;
            // Only the first row becomes the result; moveToFirst also brings the cursor back to
            // the start after the key pass.
            if (_cursor.moveToFirst()) {
              final AvatarPackDb _tmpAvatarPack;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final AvatarPackDb.Type _tmpType;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfType);
              _tmpType = __avatarPackTypeConverter.toStatus(_tmp);
              final String _tmpPackRequestId;
              if (_cursor.isNull(_cursorIndexOfPackRequestId)) {
                _tmpPackRequestId = null;
              } else {
                _tmpPackRequestId = _cursor.getString(_cursorIndexOfPackRequestId);
              }
              final String _tmpPackServerId;
              if (_cursor.isNull(_cursorIndexOfPackServerId)) {
                _tmpPackServerId = null;
              } else {
                _tmpPackServerId = _cursor.getString(_cursorIndexOfPackServerId);
              }
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final Calendar _tmpTimestamp = __nullableCalendarConverter.toCalendar(_tmp_1);
              if (_tmpTimestamp == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
              }
              final int _tmpEstimatedTime;
              _tmpEstimatedTime = _cursor.getInt(_cursorIndexOfEstimatedTime);
              final String _tmpPackName;
              if (_cursor.isNull(_cursorIndexOfPackName)) {
                _tmpPackName = null;
              } else {
                _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
              }
              final AvatarPackDb.ClassName _tmpClassName;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfClassName)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
              }
              _tmpClassName = __avatarPackClassNameConverter.toStatus(_tmp_2);
              final AvatarPackDb.Skin _tmpSkin;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSkin)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
              }
              _tmpSkin = __avatarPackSkinConverter.toStatus(_tmp_3);
              final String _tmpStyle;
              if (_cursor.isNull(_cursorIndexOfStyle)) {
                _tmpStyle = null;
              } else {
                _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
              }
              final String _tmpAdditionalStyles;
              if (_cursor.isNull(_cursorIndexOfAdditionalStyles)) {
                _tmpAdditionalStyles = null;
              } else {
                _tmpAdditionalStyles = _cursor.getString(_cursorIndexOfAdditionalStyles);
              }
              final AvatarPackDb.Status _tmpStatus;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = __avatarPackStatusConverter.toStatus(_tmp_4);
              if (_tmpStatus == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.avatars.AvatarPackDb.Status', but it was NULL.");
              }
              final boolean _tmpViewed;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfViewed);
              _tmpViewed = _tmp_5 != 0;
              final boolean _tmpIsFast;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsFast);
              _tmpIsFast = _tmp_6 != 0;
              final String _tmpPreviewPath;
              if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
                _tmpPreviewPath = null;
              } else {
                _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
              }
              _tmpAvatarPack = new AvatarPackDb(_tmpId,_tmpType,_tmpPackRequestId,_tmpPackServerId,_tmpTimestamp,_tmpEstimatedTime,_tmpPackName,_tmpClassName,_tmpSkin,_tmpStyle,_tmpAdditionalStyles,_tmpStatus,_tmpViewed,_tmpIsFast,_tmpPreviewPath);
              final ArrayList<RawImageDb> _tmpRawImagesCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpRawImagesCollection = _collectionRawImages.get(_tmpKey_1);
              _result = new AvatarPackWithRawImageRelation(_tmpAvatarPack,_tmpRawImagesCollection);
            } else {
              // When no pack has this id, the emission is null rather than an empty relation.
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Per-id flow for complete images, built like avatarPackWithRawImagesFlow but observing
  // CompleteImageDb instead of the raw image table.
  @Override
  public Flow avatarPackWithCompleteImagesFlow(final long packId) {
    final String _sql = "SELECT * FROM AvatarPackDb WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"CompleteImageDb",
        "AvatarPackDb"}, new Callable<AvatarPackWithCompleteImageRelation>() {
      @Override
      @NonNull
      public AvatarPackWithCompleteImageRelation call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPackRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "packRequestId");
            final int _cursorIndexOfPackServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "packServerId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
            final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
            final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
            final int _cursorIndexOfAdditionalStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalStyles");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
            final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
            final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
            final LongSparseArray<ArrayList<CompleteImageDb>> _collectionCompleteImages = new LongSparseArray<ArrayList<CompleteImageDb>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionCompleteImages.containsKey(_tmpKey)) {
                _collectionCompleteImages.put(_tmpKey, new ArrayList<CompleteImageDb>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCompleteImageDbAsorgAibyAiartDatabaseModelAvatarsCompleteImageDb(_collectionCompleteImages);
            final AvatarPackWithCompleteImageRelation _result;
            // Only the first matching row becomes the result; if the id has no row, null is
            // emitted.
            if (_cursor.moveToFirst()) {
              final AvatarPackDb _tmpAvatarPack;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final AvatarPackDb.Type _tmpType;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfType);
              _tmpType = __avatarPackTypeConverter.toStatus(_tmp);
              final String _tmpPackRequestId;
              if (_cursor.isNull(_cursorIndexOfPackRequestId)) {
                _tmpPackRequestId = null;
              } else {
                _tmpPackRequestId = _cursor.getString(_cursorIndexOfPackRequestId);
              }
              final String _tmpPackServerId;
              if (_cursor.isNull(_cursorIndexOfPackServerId)) {
                _tmpPackServerId = null;
              } else {
                _tmpPackServerId = _cursor.getString(_cursorIndexOfPackServerId);
              }
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final Calendar _tmpTimestamp = __nullableCalendarConverter.toCalendar(_tmp_1);
              if (_tmpTimestamp == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
              }
              final int _tmpEstimatedTime;
              _tmpEstimatedTime = _cursor.getInt(_cursorIndexOfEstimatedTime);
              final String _tmpPackName;
              if (_cursor.isNull(_cursorIndexOfPackName)) {
                _tmpPackName = null;
              } else {
                _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
              }
              final AvatarPackDb.ClassName _tmpClassName;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfClassName)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
              }
              _tmpClassName = __avatarPackClassNameConverter.toStatus(_tmp_2);
              final AvatarPackDb.Skin _tmpSkin;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSkin)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
              }
              _tmpSkin = __avatarPackSkinConverter.toStatus(_tmp_3);
              final String _tmpStyle;
              if (_cursor.isNull(_cursorIndexOfStyle)) {
                _tmpStyle = null;
              } else {
                _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
              }
              final String _tmpAdditionalStyles;
              if (_cursor.isNull(_cursorIndexOfAdditionalStyles)) {
                _tmpAdditionalStyles = null;
              } else {
                _tmpAdditionalStyles = _cursor.getString(_cursorIndexOfAdditionalStyles);
              }
              final AvatarPackDb.Status _tmpStatus;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = __avatarPackStatusConverter.toStatus(_tmp_4);
              if (_tmpStatus == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.avatars.AvatarPackDb.Status', but it was NULL.");
              }
              final boolean _tmpViewed;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfViewed);
              _tmpViewed = _tmp_5 != 0;
              final boolean _tmpIsFast;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsFast);
              _tmpIsFast = _tmp_6 != 0;
              final String _tmpPreviewPath;
              if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
                _tmpPreviewPath = null;
              } else {
                _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
              }
              _tmpAvatarPack = new AvatarPackDb(_tmpId,_tmpType,_tmpPackRequestId,_tmpPackServerId,_tmpTimestamp,_tmpEstimatedTime,_tmpPackName,_tmpClassName,_tmpSkin,_tmpStyle,_tmpAdditionalStyles,_tmpStatus,_tmpViewed,_tmpIsFast,_tmpPreviewPath);
              final ArrayList<CompleteImageDb> _tmpCompleteImagesCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpCompleteImagesCollection = _collectionCompleteImages.get(_tmpKey_1);
              _result = new AvatarPackWithCompleteImageRelation(_tmpAvatarPack,_tmpCompleteImagesCollection);
            } else {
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every pack with this request id that is in one of the same five statuses, newest
  // timestamp first, each with its complete images. Unlike the other relation flows it passes
  // false and opens no transaction, so the pack query and the image query run separately.
  @Override
  public Flow avatarPackWithCompleteImagesFlow(final String requestId) {
    final String _sql = "SELECT * FROM AvatarPackDb \n        WHERE packRequestId == ? AND\n        (status = \"UPLOADED_PHOTOS_SUCCESSFULLY\" OR\n        status = \"SAVED_RESULTS\" OR\n        status = \"DOWNLOAD_PHOTOS\" OR\n        status = \"PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY\" OR\n        status = \"DOWNLOAD_PHOTOS_SUCCESSFULLY\")\n        ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindString requires requestId to be non-null.
    _statement.bindString(_argIndex, requestId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CompleteImageDb",
        "AvatarPackDb"}, new Callable<List<AvatarPackWithCompleteImageRelation>>() {
      @Override
      @NonNull
      public List<AvatarPackWithCompleteImageRelation> call() throws Exception {
        // The two passes and the batched image load match getAvatarPackWithCompleteImagesFlow.
        // ORDER BY keeps the result list newest first, while each pack's image list follows
        // SQLite's row order.
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPackRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "packRequestId");
          final int _cursorIndexOfPackServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "packServerId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
          final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfAdditionalStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalStyles");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
          final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
          final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
          final LongSparseArray<ArrayList<CompleteImageDb>> _collectionCompleteImages = new LongSparseArray<ArrayList<CompleteImageDb>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionCompleteImages.containsKey(_tmpKey)) {
              _collectionCompleteImages.put(_tmpKey, new ArrayList<CompleteImageDb>());
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipCompleteImageDbAsorgAibyAiartDatabaseModelAvatarsCompleteImageDb(_collectionCompleteImages);
          final List<AvatarPackWithCompleteImageRelation> _result = new ArrayList<AvatarPackWithCompleteImageRelation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AvatarPackWithCompleteImageRelation _item;
            final AvatarPackDb _tmpAvatarPack;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final AvatarPackDb.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __avatarPackTypeConverter.toStatus(_tmp);
            final String _tmpPackRequestId;
            if (_cursor.isNull(_cursorIndexOfPackRequestId)) {
              _tmpPackRequestId = null;
            } else {
              _tmpPackRequestId = _cursor.getString(_cursorIndexOfPackRequestId);
            }
            final String _tmpPackServerId;
            if (_cursor.isNull(_cursorIndexOfPackServerId)) {
              _tmpPackServerId = null;
            } else {
              _tmpPackServerId = _cursor.getString(_cursorIndexOfPackServerId);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Calendar _tmpTimestamp = __nullableCalendarConverter.toCalendar(_tmp_1);
            if (_tmpTimestamp == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            }
            final int _tmpEstimatedTime;
            _tmpEstimatedTime = _cursor.getInt(_cursorIndexOfEstimatedTime);
            final String _tmpPackName;
            if (_cursor.isNull(_cursorIndexOfPackName)) {
              _tmpPackName = null;
            } else {
              _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
            }
            final AvatarPackDb.ClassName _tmpClassName;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
            }
            _tmpClassName = __avatarPackClassNameConverter.toStatus(_tmp_2);
            final AvatarPackDb.Skin _tmpSkin;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSkin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
            }
            _tmpSkin = __avatarPackSkinConverter.toStatus(_tmp_3);
            final String _tmpStyle;
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmpStyle = null;
            } else {
              _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            }
            final String _tmpAdditionalStyles;
            if (_cursor.isNull(_cursorIndexOfAdditionalStyles)) {
              _tmpAdditionalStyles = null;
            } else {
              _tmpAdditionalStyles = _cursor.getString(_cursorIndexOfAdditionalStyles);
            }
            final AvatarPackDb.Status _tmpStatus;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __avatarPackStatusConverter.toStatus(_tmp_4);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.avatars.AvatarPackDb.Status', but it was NULL.");
            }
            final boolean _tmpViewed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfViewed);
            _tmpViewed = _tmp_5 != 0;
            final boolean _tmpIsFast;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFast);
            _tmpIsFast = _tmp_6 != 0;
            final String _tmpPreviewPath;
            if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
              _tmpPreviewPath = null;
            } else {
              _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
            }
            _tmpAvatarPack = new AvatarPackDb(_tmpId,_tmpType,_tmpPackRequestId,_tmpPackServerId,_tmpTimestamp,_tmpEstimatedTime,_tmpPackName,_tmpClassName,_tmpSkin,_tmpStyle,_tmpAdditionalStyles,_tmpStatus,_tmpViewed,_tmpIsFast,_tmpPreviewPath);
            final ArrayList<CompleteImageDb> _tmpCompleteImagesCollection;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpCompleteImagesCollection = _collectionCompleteImages.get(_tmpKey_1);
            _item = new AvatarPackWithCompleteImageRelation(_tmpAvatarPack,_tmpCompleteImagesCollection);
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

  // Emits every pack row and emits again after any change to AvatarPackDb. Image tables are not
  // observed, so image writes alone do not trigger it.
  @Override
  public Flow packsFlow() {
    final String _sql = "SELECT * FROM AvatarPackDb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AvatarPackDb"}, new Callable<List<AvatarPackDb>>() {
      @Override
      @NonNull
      public List<AvatarPackDb> call() throws Exception {
        // false means no in-memory copy, since this cursor is read only once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPackRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "packRequestId");
          final int _cursorIndexOfPackServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "packServerId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
          final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfAdditionalStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalStyles");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
          final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
          final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
          final List<AvatarPackDb> _result = new ArrayList<AvatarPackDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AvatarPackDb _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final AvatarPackDb.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __avatarPackTypeConverter.toStatus(_tmp);
            final String _tmpPackRequestId;
            if (_cursor.isNull(_cursorIndexOfPackRequestId)) {
              _tmpPackRequestId = null;
            } else {
              _tmpPackRequestId = _cursor.getString(_cursorIndexOfPackRequestId);
            }
            final String _tmpPackServerId;
            if (_cursor.isNull(_cursorIndexOfPackServerId)) {
              _tmpPackServerId = null;
            } else {
              _tmpPackServerId = _cursor.getString(_cursorIndexOfPackServerId);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Calendar _tmpTimestamp = __nullableCalendarConverter.toCalendar(_tmp_1);
            if (_tmpTimestamp == null) {
              // As in every reader here, one pack with a NULL timestamp makes this emission fail
              // with IllegalStateException.
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            }
            final int _tmpEstimatedTime;
            _tmpEstimatedTime = _cursor.getInt(_cursorIndexOfEstimatedTime);
            final String _tmpPackName;
            if (_cursor.isNull(_cursorIndexOfPackName)) {
              _tmpPackName = null;
            } else {
              _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
            }
            final AvatarPackDb.ClassName _tmpClassName;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
            }
            _tmpClassName = __avatarPackClassNameConverter.toStatus(_tmp_2);
            final AvatarPackDb.Skin _tmpSkin;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSkin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
            }
            _tmpSkin = __avatarPackSkinConverter.toStatus(_tmp_3);
            final String _tmpStyle;
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmpStyle = null;
            } else {
              _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            }
            final String _tmpAdditionalStyles;
            if (_cursor.isNull(_cursorIndexOfAdditionalStyles)) {
              _tmpAdditionalStyles = null;
            } else {
              _tmpAdditionalStyles = _cursor.getString(_cursorIndexOfAdditionalStyles);
            }
            final AvatarPackDb.Status _tmpStatus;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __avatarPackStatusConverter.toStatus(_tmp_4);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.avatars.AvatarPackDb.Status', but it was NULL.");
            }
            final boolean _tmpViewed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfViewed);
            _tmpViewed = _tmp_5 != 0;
            final boolean _tmpIsFast;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFast);
            _tmpIsFast = _tmp_6 != 0;
            final String _tmpPreviewPath;
            if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
              _tmpPreviewPath = null;
            } else {
              _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
            }
            _item = new AvatarPackDb(_tmpId,_tmpType,_tmpPackRequestId,_tmpPackServerId,_tmpTimestamp,_tmpEstimatedTime,_tmpPackName,_tmpClassName,_tmpSkin,_tmpStyle,_tmpAdditionalStyles,_tmpStatus,_tmpViewed,_tmpIsFast,_tmpPreviewPath);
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

  // One-shot read of a pack and its complete images. true makes Room run it as a transaction, and
  // the query is released inside call because it runs once. A missing id gives null.
  @Override
  public Object getAvatarPackWithCompleteImagesByPackId(final long packId,
      final Continuation<? super AvatarPackWithCompleteImageRelation> $completion) {
    final String _sql = "SELECT * FROM AvatarPackDb WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<AvatarPackWithCompleteImageRelation>() {
      @Override
      @NonNull
      public AvatarPackWithCompleteImageRelation call() throws Exception {
        // The explicit transaction keeps the pack row and its images consistent, as in the flow
        // variant.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPackRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "packRequestId");
            final int _cursorIndexOfPackServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "packServerId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
            final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
            final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
            final int _cursorIndexOfAdditionalStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalStyles");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
            final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
            final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
            final LongSparseArray<ArrayList<CompleteImageDb>> _collectionCompleteImages = new LongSparseArray<ArrayList<CompleteImageDb>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionCompleteImages.containsKey(_tmpKey)) {
                _collectionCompleteImages.put(_tmpKey, new ArrayList<CompleteImageDb>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCompleteImageDbAsorgAibyAiartDatabaseModelAvatarsCompleteImageDb(_collectionCompleteImages);
            final AvatarPackWithCompleteImageRelation _result;
            if (_cursor.moveToFirst()) {
              final AvatarPackDb _tmpAvatarPack;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final AvatarPackDb.Type _tmpType;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfType);
              _tmpType = __avatarPackTypeConverter.toStatus(_tmp);
              final String _tmpPackRequestId;
              if (_cursor.isNull(_cursorIndexOfPackRequestId)) {
                _tmpPackRequestId = null;
              } else {
                _tmpPackRequestId = _cursor.getString(_cursorIndexOfPackRequestId);
              }
              final String _tmpPackServerId;
              if (_cursor.isNull(_cursorIndexOfPackServerId)) {
                _tmpPackServerId = null;
              } else {
                _tmpPackServerId = _cursor.getString(_cursorIndexOfPackServerId);
              }
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final Calendar _tmpTimestamp = __nullableCalendarConverter.toCalendar(_tmp_1);
              if (_tmpTimestamp == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
              }
              final int _tmpEstimatedTime;
              _tmpEstimatedTime = _cursor.getInt(_cursorIndexOfEstimatedTime);
              final String _tmpPackName;
              if (_cursor.isNull(_cursorIndexOfPackName)) {
                _tmpPackName = null;
              } else {
                _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
              }
              final AvatarPackDb.ClassName _tmpClassName;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfClassName)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
              }
              _tmpClassName = __avatarPackClassNameConverter.toStatus(_tmp_2);
              final AvatarPackDb.Skin _tmpSkin;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSkin)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
              }
              _tmpSkin = __avatarPackSkinConverter.toStatus(_tmp_3);
              final String _tmpStyle;
              if (_cursor.isNull(_cursorIndexOfStyle)) {
                _tmpStyle = null;
              } else {
                _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
              }
              final String _tmpAdditionalStyles;
              if (_cursor.isNull(_cursorIndexOfAdditionalStyles)) {
                _tmpAdditionalStyles = null;
              } else {
                _tmpAdditionalStyles = _cursor.getString(_cursorIndexOfAdditionalStyles);
              }
              final AvatarPackDb.Status _tmpStatus;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = __avatarPackStatusConverter.toStatus(_tmp_4);
              if (_tmpStatus == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.avatars.AvatarPackDb.Status', but it was NULL.");
              }
              final boolean _tmpViewed;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfViewed);
              _tmpViewed = _tmp_5 != 0;
              final boolean _tmpIsFast;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsFast);
              _tmpIsFast = _tmp_6 != 0;
              final String _tmpPreviewPath;
              if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
                _tmpPreviewPath = null;
              } else {
                _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
              }
              _tmpAvatarPack = new AvatarPackDb(_tmpId,_tmpType,_tmpPackRequestId,_tmpPackServerId,_tmpTimestamp,_tmpEstimatedTime,_tmpPackName,_tmpClassName,_tmpSkin,_tmpStyle,_tmpAdditionalStyles,_tmpStatus,_tmpViewed,_tmpIsFast,_tmpPreviewPath);
              final ArrayList<CompleteImageDb> _tmpCompleteImagesCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpCompleteImagesCollection = _collectionCompleteImages.get(_tmpKey_1);
              _result = new AvatarPackWithCompleteImageRelation(_tmpAvatarPack,_tmpCompleteImagesCollection);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // One-shot counterpart of avatarPackWithRawImagesFlow; it returns null when no pack has the id.
  @Override
  public Object getAvatarPackWithRawImages(final long packId,
      final Continuation<? super AvatarPackWithRawImageRelation> $completion) {
    final String _sql = "SELECT * FROM AvatarPackDb WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<AvatarPackWithRawImageRelation>() {
      @Override
      @NonNull
      public AvatarPackWithRawImageRelation call() throws Exception {
        // The pack row and its raw images are read in one transaction, and the statement is
        // released with the cursor in the inner finally.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPackRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "packRequestId");
            final int _cursorIndexOfPackServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "packServerId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
            final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
            final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
            final int _cursorIndexOfAdditionalStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalStyles");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
            final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
            final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
            final LongSparseArray<ArrayList<RawImageDb>> _collectionRawImages = new LongSparseArray<ArrayList<RawImageDb>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionRawImages.containsKey(_tmpKey)) {
                _collectionRawImages.put(_tmpKey, new ArrayList<RawImageDb>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipAvatarRawImageDbAsorgAibyAiartDatabaseModelAvatarsRawImageDb(_collectionRawImages);
            final AvatarPackWithRawImageRelation _result;
            if (_cursor.moveToFirst()) {
              final AvatarPackDb _tmpAvatarPack;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final AvatarPackDb.Type _tmpType;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfType);
              _tmpType = __avatarPackTypeConverter.toStatus(_tmp);
              final String _tmpPackRequestId;
              if (_cursor.isNull(_cursorIndexOfPackRequestId)) {
                _tmpPackRequestId = null;
              } else {
                _tmpPackRequestId = _cursor.getString(_cursorIndexOfPackRequestId);
              }
              final String _tmpPackServerId;
              if (_cursor.isNull(_cursorIndexOfPackServerId)) {
                _tmpPackServerId = null;
              } else {
                _tmpPackServerId = _cursor.getString(_cursorIndexOfPackServerId);
              }
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final Calendar _tmpTimestamp = __nullableCalendarConverter.toCalendar(_tmp_1);
              if (_tmpTimestamp == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
              }
              final int _tmpEstimatedTime;
              _tmpEstimatedTime = _cursor.getInt(_cursorIndexOfEstimatedTime);
              final String _tmpPackName;
              if (_cursor.isNull(_cursorIndexOfPackName)) {
                _tmpPackName = null;
              } else {
                _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
              }
              final AvatarPackDb.ClassName _tmpClassName;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfClassName)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
              }
              _tmpClassName = __avatarPackClassNameConverter.toStatus(_tmp_2);
              final AvatarPackDb.Skin _tmpSkin;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSkin)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
              }
              _tmpSkin = __avatarPackSkinConverter.toStatus(_tmp_3);
              final String _tmpStyle;
              if (_cursor.isNull(_cursorIndexOfStyle)) {
                _tmpStyle = null;
              } else {
                _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
              }
              final String _tmpAdditionalStyles;
              if (_cursor.isNull(_cursorIndexOfAdditionalStyles)) {
                _tmpAdditionalStyles = null;
              } else {
                _tmpAdditionalStyles = _cursor.getString(_cursorIndexOfAdditionalStyles);
              }
              final AvatarPackDb.Status _tmpStatus;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = __avatarPackStatusConverter.toStatus(_tmp_4);
              if (_tmpStatus == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.avatars.AvatarPackDb.Status', but it was NULL.");
              }
              final boolean _tmpViewed;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfViewed);
              _tmpViewed = _tmp_5 != 0;
              final boolean _tmpIsFast;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsFast);
              _tmpIsFast = _tmp_6 != 0;
              final String _tmpPreviewPath;
              if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
                _tmpPreviewPath = null;
              } else {
                _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
              }
              _tmpAvatarPack = new AvatarPackDb(_tmpId,_tmpType,_tmpPackRequestId,_tmpPackServerId,_tmpTimestamp,_tmpEstimatedTime,_tmpPackName,_tmpClassName,_tmpSkin,_tmpStyle,_tmpAdditionalStyles,_tmpStatus,_tmpViewed,_tmpIsFast,_tmpPreviewPath);
              final ArrayList<RawImageDb> _tmpRawImagesCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpRawImagesCollection = _collectionRawImages.get(_tmpKey_1);
              _result = new AvatarPackWithRawImageRelation(_tmpAvatarPack,_tmpRawImagesCollection);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Plain single-row read without images; it opens no transaction and returns null when the id is
  // absent.
  @Override
  public Object getAvatarPackById(final long packId,
      final Continuation<? super AvatarPackDb> $completion) {
    final String _sql = "SELECT * FROM AvatarPackDb WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AvatarPackDb>() {
      @Override
      @Nullable
      public AvatarPackDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPackRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "packRequestId");
          final int _cursorIndexOfPackServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "packServerId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
          final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfAdditionalStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalStyles");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
          final int _cursorIndexOfIsFast = CursorUtil.getColumnIndexOrThrow(_cursor, "isFast");
          final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
          final AvatarPackDb _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final AvatarPackDb.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __avatarPackTypeConverter.toStatus(_tmp);
            final String _tmpPackRequestId;
            if (_cursor.isNull(_cursorIndexOfPackRequestId)) {
              _tmpPackRequestId = null;
            } else {
              _tmpPackRequestId = _cursor.getString(_cursorIndexOfPackRequestId);
            }
            final String _tmpPackServerId;
            if (_cursor.isNull(_cursorIndexOfPackServerId)) {
              _tmpPackServerId = null;
            } else {
              _tmpPackServerId = _cursor.getString(_cursorIndexOfPackServerId);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Calendar _tmpTimestamp = __nullableCalendarConverter.toCalendar(_tmp_1);
            if (_tmpTimestamp == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            }
            final int _tmpEstimatedTime;
            _tmpEstimatedTime = _cursor.getInt(_cursorIndexOfEstimatedTime);
            final String _tmpPackName;
            if (_cursor.isNull(_cursorIndexOfPackName)) {
              _tmpPackName = null;
            } else {
              _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
            }
            final AvatarPackDb.ClassName _tmpClassName;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
            }
            _tmpClassName = __avatarPackClassNameConverter.toStatus(_tmp_2);
            final AvatarPackDb.Skin _tmpSkin;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSkin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSkin);
            }
            _tmpSkin = __avatarPackSkinConverter.toStatus(_tmp_3);
            final String _tmpStyle;
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmpStyle = null;
            } else {
              _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            }
            final String _tmpAdditionalStyles;
            if (_cursor.isNull(_cursorIndexOfAdditionalStyles)) {
              _tmpAdditionalStyles = null;
            } else {
              _tmpAdditionalStyles = _cursor.getString(_cursorIndexOfAdditionalStyles);
            }
            final AvatarPackDb.Status _tmpStatus;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __avatarPackStatusConverter.toStatus(_tmp_4);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.cyridex.aiart.database.model.avatars.AvatarPackDb.Status', but it was NULL.");
            }
            final boolean _tmpViewed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfViewed);
            _tmpViewed = _tmp_5 != 0;
            final boolean _tmpIsFast;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFast);
            _tmpIsFast = _tmp_6 != 0;
            final String _tmpPreviewPath;
            if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
              _tmpPreviewPath = null;
            } else {
              _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
            }
            _result = new AvatarPackDb(_tmpId,_tmpType,_tmpPackRequestId,_tmpPackServerId,_tmpTimestamp,_tmpEstimatedTime,_tmpPackName,_tmpClassName,_tmpSkin,_tmpStyle,_tmpAdditionalStyles,_tmpStatus,_tmpViewed,_tmpIsFast,_tmpPreviewPath);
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

  // Blocking count of packs whose status is outside the list. With rows NOT_PROCESSED, TRASH and
  // TRASH and statuses [TRASH], it returns 1; an empty list counts every pack.
  @Override
  public int getCountAvatarPacksWithoutStatuses(final List<? extends AvatarPackDb.Status> statuses) {
    StringBuilder _stringBuilder = new StringBuilder("SELECT COUNT(id) FROM AvatarPackDb WHERE status NOT IN (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (AvatarPackDb.Status _item : statuses) {
      final String _tmp = __Status_enumToString(_item);
      _statement.bindString(_argIndex, _tmp);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // An aggregate query always yields one row, so the 0 branch only guards against an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column of SELECT COUNT(id).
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

  // Returns an empty list because the converters used here are created directly as fields, so
  // nothing has to be registered with the database builder for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each ClassName to its constant name for updateClassName. A null value throws
  // NullPointerException at the switch; the default branch throws IllegalArgumentException only
  // for a constant that has no case here.
  private String __ClassName_enumToString(@NonNull final AvatarPackDb.ClassName _value) {
    switch (_value) {
      case WOMAN:
        return "WOMAN";
      case MAN:
        return "MAN";
      case PERSON:
        return "PERSON";
      case CAT:
        return "CAT";
      case DOG:
        return "DOG";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Uses the same scheme for Skin, for updateSkin.
  private String __Skin_enumToString(@NonNull final AvatarPackDb.Skin _value) {
    switch (_value) {
      case YELLOW:
        return "YELLOW";
      case WHITE:
        return "WHITE";
      case CHOCOLATE:
        return "CHOCOLATE";
      case BLACK:
        return "BLACK";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Uses the same scheme for Status, for updateState, updatePacksStatus and the status filter and
  // count methods. Its texts are the ones the flow queries compare against.
  private String __Status_enumToString(@NonNull final AvatarPackDb.Status _value) {
    switch (_value) {
      case NOT_PROCESSED:
        return "NOT_PROCESSED";
      case UPLOAD_PHOTOS_STARTED:
        return "UPLOAD_PHOTOS_STARTED";
      case UPLOADED_PHOTOS_SUCCESSFULLY:
        return "UPLOADED_PHOTOS_SUCCESSFULLY";
      case SAVED_RESULTS:
        return "SAVED_RESULTS";
      case DOWNLOAD_PHOTOS:
        return "DOWNLOAD_PHOTOS";
      case PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY:
        return "PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY";
      case DOWNLOAD_PHOTOS_SUCCESSFULLY:
        return "DOWNLOAD_PHOTOS_SUCCESSFULLY";
      case TRASH:
        return "TRASH";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Fills each list in the map with the CompleteImageDb rows whose packId equals its key. Callers
  // pass a map whose keys are pack ids, each with an empty list.
  private void __fetchRelationshipCompleteImageDbAsorgAibyAiartDatabaseModelAvatarsCompleteImageDb(
      @NonNull final LongSparseArray<ArrayList<CompleteImageDb>> _map) {
    // An empty map means no packs were read, so no query is run.
    if (_map.size() == 0) {
      return;
    }
    // Too many keys for one statement: load them in smaller batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Above the bind-parameter limit in RoomDatabase.MAX_BIND_PARAMETER_CNT (999), the map is
      // split into chunks of at most that size and this method runs on each. For example, 2,500
      // keys give chunks of 999, 999 and 502.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipCompleteImageDbAsorgAibyAiartDatabaseModelAvatarsCompleteImageDb(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Columns are named explicitly so the fixed indexes below stay valid; changing this list means
    // changing those indexes too.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`packId`,`url`,`path`,`pathUpScaled`,`isUpScaledSelected`,`isDownloaded` FROM `CompleteImageDb` WHERE `packId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // keyAt walks the keys in ascending order, and each key takes the next placeholder.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This query opens no transaction of its own. The relation readers call it inside theirs,
    // except the requestId flow.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Without a packId column in the result, rows cannot be grouped, so the lists are left
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "packId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions match the SELECT list, from 0 for id to 6 for isDownloaded.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPackId = 1;
      final int _cursorIndexOfUrl = 2;
      final int _cursorIndexOfPath = 3;
      final int _cursorIndexOfPathUpScaled = 4;
      final int _cursorIndexOfIsUpScaledSelected = 5;
      final int _cursorIndexOfIsDownloaded = 6;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are matched to their pack's list by packId, and a row whose key is not in the map
        // is skipped.
        final ArrayList<CompleteImageDb> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CompleteImageDb _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpPackId;
          _tmpPackId = _cursor.getLong(_cursorIndexOfPackId);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          final String _tmpPathUpScaled;
          if (_cursor.isNull(_cursorIndexOfPathUpScaled)) {
            _tmpPathUpScaled = null;
          } else {
            _tmpPathUpScaled = _cursor.getString(_cursorIndexOfPathUpScaled);
          }
          final boolean _tmpIsUpScaledSelected;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsUpScaledSelected);
          _tmpIsUpScaledSelected = _tmp != 0;
          final boolean _tmpIsDownloaded;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloaded);
          _tmpIsDownloaded = _tmp_1 != 0;
          _item_1 = new CompleteImageDb(_tmpId,_tmpPackId,_tmpUrl,_tmpPath,_tmpPathUpScaled,_tmpIsUpScaledSelected,_tmpIsDownloaded);
          // Images are appended in cursor order, so the order inside each list is whatever SQLite
          // returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // The same loader for raw images from AvatarRawImageDb, used by the raw-image relation readers.
  // An empty map skips the query, and large maps are split the same way.
  private void __fetchRelationshipAvatarRawImageDbAsorgAibyAiartDatabaseModelAvatarsRawImageDb(
      @NonNull final LongSparseArray<ArrayList<RawImageDb>> _map) {
    if (_map.size() == 0) {
      return;
    }
    // Too many keys for one statement: load them in smaller batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipAvatarRawImageDbAsorgAibyAiartDatabaseModelAvatarsRawImageDb(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Four columns are named explicitly and read at fixed indexes 0 to 3 below.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`packId`,`path`,`isUploaded` FROM `AvatarRawImageDb` WHERE `packId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "packId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPackId = 1;
      final int _cursorIndexOfPath = 2;
      final int _cursorIndexOfIsUploaded = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A raw image is added only when its packId is one of the requested keys.
        final ArrayList<RawImageDb> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RawImageDb _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpPackId;
          _tmpPackId = _cursor.getLong(_cursorIndexOfPackId);
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          final boolean _tmpIsUploaded;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
          _tmpIsUploaded = _tmp != 0;
          // Each matched raw image is appended to its pack's list in cursor order.
          _item_1 = new RawImageDb(_tmpId,_tmpPackId,_tmpPath,_tmpIsUploaded);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
