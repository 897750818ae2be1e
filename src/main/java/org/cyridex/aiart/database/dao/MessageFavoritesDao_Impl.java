/*
 * Stores and reads favorited message results in the MessageItemFavoriteDb table through Room. Each
 * write (insert, update, flag toggle, delete) runs inside an explicit database transaction that
 * commits only if the statement finishes without throwing. The suspend-style methods hand their
 * work to CoroutinesRoom.execute and resume the given continuation with the result. The Flow
 * methods re-run their query each time Room reports a change to the table. A favorite is found
 * either by its own favoriteId or by the pair parentMessageId plus parentMessageResultPosition,
 * and the toggle and delete statements act only on that pair.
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
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;



import org.cyridex.aiart.database.model.MessageItemFavoriteDb;

/**
 * The constructor builds one statement holder per write query and keeps it for the object's
 * lifetime, so the SQL text is fixed while parameters are bound anew on each call. Reads instead
 * acquire a pooled RoomSQLiteQuery per call and must release it when done.
 */
public final class MessageFavoritesDao_Impl extends MessageFavoritesDao {
    /**
     * Database that every query and transaction here runs against; the Flow methods also watch it
     * for changes to MessageItemFavoriteDb.
     */
    private final RoomDatabase __db;
    /**
     * Used by both insert methods; its bind order must match the column list in its INSERT text.
     */
    private final EntityInsertionAdapter<MessageItemFavoriteDb> __insertionAdapterOfMessageItemFavoriteDb;
    private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteById;
    private final SharedSQLiteStatement __preparedStmtOfToggleMarkForRemove;
    /**
     * Used only by updateFavorites; binds all six columns plus the favoriteId again for the WHERE
     * clause.
     */
    private final EntityDeletionOrUpdateAdapter<MessageItemFavoriteDb> __updateAdapterOfMessageItemFavoriteDb;

    public MessageFavoritesDao_Impl(@NonNull RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfMessageItemFavoriteDb = new EntityInsertionAdapter<MessageItemFavoriteDb>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with the new one is deleted and the new
                // one written instead of failing. nullif(?, 0) sends a favoriteId of 0 as NULL,
                // while any other value, such as 7, is written as 7.
                return "INSERT OR REPLACE INTO `MessageItemFavoriteDb` (`favoriteId`,`parentMessageId`,`parentMessageResultPosition`,`contentRequest`,`contentResult`,`isMarkForRemove`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull MessageItemFavoriteDb entity) {
                // Parameter numbers follow the column list above: 1 favoriteId, 2 parentMessageId,
                // 3 parentMessageResultPosition, 4 contentRequest, 5 contentResult, 6
                // isMarkForRemove.
                statement.bindLong(1, entity.getFavoriteId());
                statement.bindLong(2, entity.getParentMessageId());
                statement.bindLong(3, entity.getParentMessageResultPosition());
                statement.bindString(4, entity.getContentRequest());
                statement.bindString(5, entity.getContentResult());
                // The boolean is stored as 1 or 0. Every read here decodes it with a non-zero
                // test, the toggle flips it with NOT, and getFavoritesMarkedForRemove filters on
                // exactly 1, so only these two values should ever be written.
                statement.bindLong(6, entity.isMarkForRemove() ? 1L : 0L);
            }
        };
        this.__updateAdapterOfMessageItemFavoriteDb = new EntityDeletionOrUpdateAdapter<MessageItemFavoriteDb>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Rows are matched on favoriteId. OR ABORT makes a constraint conflict abort this
                // statement with an error. When no row has the given favoriteId, nothing changes
                // and no error is raised.
                return "UPDATE OR ABORT `MessageItemFavoriteDb` SET `favoriteId` = ?,`parentMessageId` = ?,`parentMessageResultPosition` = ?,`contentRequest` = ?,`contentResult` = ?,`isMarkForRemove` = ? WHERE `favoriteId` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull MessageItemFavoriteDb entity) {
                statement.bindLong(1, entity.getFavoriteId());
                statement.bindLong(2, entity.getParentMessageId());
                statement.bindLong(3, entity.getParentMessageResultPosition());
                statement.bindString(4, entity.getContentRequest());
                statement.bindString(5, entity.getContentResult());
                statement.bindLong(6, entity.isMarkForRemove() ? 1L : 0L);
                // The seventh parameter is the WHERE key and takes the same favoriteId as
                // parameter 1, so a row is rewritten in place and keeps its id.
                statement.bindLong(7, entity.getFavoriteId());
            }
        };
        this.__preparedStmtOfToggleMarkForRemove = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // NOT turns a stored 0 into 1 and a 1 into 0. Every row that matches the pair
                // flips, so two rows with the same pair both change. Running it twice restores the
                // starting value.
                return "\n            UPDATE MessageItemFavoriteDb SET isMarkForRemove = NOT isMarkForRemove \n            WHERE parentMessageId = ? AND parentMessageResultPosition = ?\n        ";
            }
        };
        this.__preparedStmtOfDeleteFavoriteById = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes every row whose parentMessageId and parentMessageResultPosition both
                // match. favoriteId plays no part in the match.
                return "DELETE FROM MessageItemFavoriteDb WHERE parentMessageId = ? AND parentMessageResultPosition = ?";
            }
        };
    }

    @Override
    public Object insertFavorite(final MessageItemFavoriteDb message, Continuation<? super Long> continuation) {
        // The true argument asks Room to run the callable as transactional work. The
        // begin/commit/end sequence inside then wraps the single insert.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                Long _result;
                MessageFavoritesDao_Impl.this.__db.beginTransaction();
                try {
                    // Returns the row id SQLite assigned to the written row. After a REPLACE, this
                    // is the id of the new row.
                    _result = MessageFavoritesDao_Impl.this.__insertionAdapterOfMessageItemFavoriteDb.insertAndReturnId(message);
                    MessageFavoritesDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Runs even if the insert throws. In that case setTransactionSuccessful was
                    // skipped, so the transaction rolls back and the exception reaches the caller.
                    MessageFavoritesDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertFavorites(final List<MessageItemFavoriteDb> items, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                List<Long> _result;
                MessageFavoritesDao_Impl.this.__db.beginTransaction();
                try {
                    // Yields one id per item in input order. All items share one transaction, so a
                    // failure on any item rolls back every earlier insert in the list. An empty
                    // list gives an empty result.
                    _result = MessageFavoritesDao_Impl.this.__insertionAdapterOfMessageItemFavoriteDb.insertAndReturnIdsList(items);
                    MessageFavoritesDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    MessageFavoritesDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateFavorites(final MessageItemFavoriteDb message, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                MessageFavoritesDao_Impl.this.__db.beginTransaction();
                try {
                    // The count of changed rows that handle returns is dropped, so an update that
                    // matched no favoriteId completes silently.
                    MessageFavoritesDao_Impl.this.__updateAdapterOfMessageItemFavoriteDb.handle(message);
                    MessageFavoritesDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageFavoritesDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getFavoriteByIds(final long parentMessageId, final int parentMessageResultPosition, Continuation<? super MessageItemFavoriteDb> continuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Both parameters are bound now, on the caller's thread. The pooled query must be released
        // exactly once, which call() does on both its return path and its error path.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageItemFavoriteDb WHERE parentMessageId = ? AND parentMessageResultPosition = ?", 2);
        _statement.bindLong(1, parentMessageId);
        _statement.bindLong(2, parentMessageResultPosition);
        // Passed to Room so the running query can be cancelled when the awaiting coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means the read runs outside a transaction.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<MessageItemFavoriteDb>() {
            @Override
            @Nullable
            public MessageItemFavoriteDb call() throws Exception {
                MessageItemFavoriteDb _result;
                int _cursorIndexOfParentMessageResultPosition;
                Cursor _cursor = DBUtil.query(MessageFavoritesDao_Impl.this.__db, _statement, false);
                try {
                    int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndex(_cursor, "favoriteId");
                    int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
                    _cursorIndexOfParentMessageResultPosition = CursorUtil.getColumnIndex(_cursor, "parentMessageResultPosition");
                    int _cursorIndexOfContentRequest = CursorUtil.getColumnIndex(_cursor, "contentRequest");
                    int _cursorIndexOfContentResult = CursorUtil.getColumnIndex(_cursor, "contentResult");
                    int _cursorIndexOfIsMarkForRemove = CursorUtil.getColumnIndex(_cursor, "isMarkForRemove");
                    // Only the first row is read. Without ORDER BY, the query leaves open which
                    // row comes first when several share the pair. No match gives null.
                    if (_cursor.moveToFirst()) {
                        long _tmpFavoriteId = _cursor.getLong(_cursorIndexOfFavoriteId);
                        long _tmpParentMessageId = _cursor.getLong(_cursorIndexOfParentMessageId);
                        int _tmpParentMessageResultPosition = _cursor.getInt(_cursorIndexOfParentMessageResultPosition);
                        String _tmpContentRequest = _cursor.getString(_cursorIndexOfContentRequest);
                        String _tmpContentResult = _cursor.getString(_cursorIndexOfContentResult);
                        // Any non-zero stored value reads as true, matching the 1/0 written by the
                        // bind methods.
                        boolean _tmpIsMarkForRemove = _cursor.getInt(_cursorIndexOfIsMarkForRemove) != 0;
                        _result = new MessageItemFavoriteDb(_tmpFavoriteId, _tmpParentMessageId, _tmpParentMessageResultPosition, _tmpContentRequest, _tmpContentResult, _tmpIsMarkForRemove);
                    } else {
                        _result = null;
                    }
                    // Closing and releasing here, and again in the catch before rethrowing,
                    // returns the pooled query on both paths.
                    _cursor.close();
                    _statement.release();
                    return _result;
                } catch (Throwable th) {
                    _cursor.close();
                    _statement.release();
                    throw th;
                }
            }
        }, continuation);
    }

    @Override
    public Object getFavoriteById(final long favoriteId, Continuation<? super MessageItemFavoriteDb> continuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Looks up by favoriteId. Only the first returned row is turned into an entity, and no row
        // gives null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageItemFavoriteDb WHERE favoriteId = ?", 1);
        _statement.bindLong(1, favoriteId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<MessageItemFavoriteDb>() {
            @Override
            @Nullable
            public MessageItemFavoriteDb call() throws Exception {
                MessageItemFavoriteDb _result;
                int _cursorIndexOfFavoriteId;
                Cursor _cursor = DBUtil.query(MessageFavoritesDao_Impl.this.__db, _statement, false);
                try {
                    _cursorIndexOfFavoriteId = CursorUtil.getColumnIndex(_cursor, "favoriteId");
                    int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
                    int _cursorIndexOfParentMessageResultPosition = CursorUtil.getColumnIndex(_cursor, "parentMessageResultPosition");
                    int _cursorIndexOfContentRequest = CursorUtil.getColumnIndex(_cursor, "contentRequest");
                    int _cursorIndexOfContentResult = CursorUtil.getColumnIndex(_cursor, "contentResult");
                    int _cursorIndexOfIsMarkForRemove = CursorUtil.getColumnIndex(_cursor, "isMarkForRemove");
                    if (_cursor.moveToFirst()) {
                        long _tmpFavoriteId = _cursor.getLong(_cursorIndexOfFavoriteId);
                        long _tmpParentMessageId = _cursor.getLong(_cursorIndexOfParentMessageId);
                        int _tmpParentMessageResultPosition = _cursor.getInt(_cursorIndexOfParentMessageResultPosition);
                        String _tmpContentRequest = _cursor.getString(_cursorIndexOfContentRequest);
                        String _tmpContentResult = _cursor.getString(_cursorIndexOfContentResult);
                        boolean _tmpIsMarkForRemove = _cursor.getInt(_cursorIndexOfIsMarkForRemove) != 0;
                        _result = new MessageItemFavoriteDb(_tmpFavoriteId, _tmpParentMessageId, _tmpParentMessageResultPosition, _tmpContentRequest, _tmpContentResult, _tmpIsMarkForRemove);
                    } else {
                        _result = null;
                    }
                    // The finally below closes the cursor and releases the pooled query whether
                    // the mapping returns or throws.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow getFavoriteByIdFlow(final long favoriteId) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageItemFavoriteDb WHERE favoriteId = ?", 1);
        _statement.bindLong(1, favoriteId);
        // Room runs the callable once on collection and again each time MessageItemFavoriteDb is
        // invalidated by a write. A deleted row is therefore emitted as null.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"MessageItemFavoriteDb"}, new Callable<MessageItemFavoriteDb>() {
            @Override
            @Nullable
            public MessageItemFavoriteDb call() throws Exception {
                MessageItemFavoriteDb _result;
                int _cursorIndexOfFavoriteId;
                Cursor _cursor = DBUtil.query(MessageFavoritesDao_Impl.this.__db, _statement, false);
                // The same bound query is reused on every re-run, so each run closes only its
                // cursor. The query is released in finalize rather than per run.
                try {
                    _cursorIndexOfFavoriteId = CursorUtil.getColumnIndex(_cursor, "favoriteId");
                    int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
                    int _cursorIndexOfParentMessageResultPosition = CursorUtil.getColumnIndex(_cursor, "parentMessageResultPosition");
                    int _cursorIndexOfContentRequest = CursorUtil.getColumnIndex(_cursor, "contentRequest");
                    int _cursorIndexOfContentResult = CursorUtil.getColumnIndex(_cursor, "contentResult");
                    int _cursorIndexOfIsMarkForRemove = CursorUtil.getColumnIndex(_cursor, "isMarkForRemove");
                    if (_cursor.moveToFirst()) {
                        long _tmpFavoriteId = _cursor.getLong(_cursorIndexOfFavoriteId);
                        long _tmpParentMessageId = _cursor.getLong(_cursorIndexOfParentMessageId);
                        int _tmpParentMessageResultPosition = _cursor.getInt(_cursorIndexOfParentMessageResultPosition);
                        String _tmpContentRequest = _cursor.getString(_cursorIndexOfContentRequest);
                        String _tmpContentResult = _cursor.getString(_cursorIndexOfContentResult);
                        boolean _tmpIsMarkForRemove = _cursor.getInt(_cursorIndexOfIsMarkForRemove) != 0;
                        _result = new MessageItemFavoriteDb(_tmpFavoriteId, _tmpParentMessageId, _tmpParentMessageResultPosition, _tmpContentRequest, _tmpContentResult, _tmpIsMarkForRemove);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            public void finalize() {
                // Returns the pooled query when the callable object is finalized, since the flow
                // may run it any number of times before that.
                _statement.release();
            }
        });
    }

    @Override
    public Flow favoritesFlow() {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Newest ids first: stored ids 3, 9 and 5 are emitted as 9, 5, 3. Each table change
        // re-emits the whole list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageItemFavoriteDb ORDER BY favoriteId DESC", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"MessageItemFavoriteDb"}, new Callable<List<MessageItemFavoriteDb>>() {
            @Override
            @NonNull
            public List<MessageItemFavoriteDb> call() throws Exception {
                List<MessageItemFavoriteDb> _result;
                Cursor _cursor = DBUtil.query(MessageFavoritesDao_Impl.this.__db, _statement, false);
                try {
                    int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndex(_cursor, "favoriteId");
                    int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
                    int _cursorIndexOfParentMessageResultPosition = CursorUtil.getColumnIndex(_cursor, "parentMessageResultPosition");
                    int _cursorIndexOfContentRequest = CursorUtil.getColumnIndex(_cursor, "contentRequest");
                    int _cursorIndexOfContentResult = CursorUtil.getColumnIndex(_cursor, "contentResult");
                    int _cursorIndexOfIsMarkForRemove = CursorUtil.getColumnIndex(_cursor, "isMarkForRemove");
                    // Presized to the row count. The loop below starts before the first row, so an
                    // empty table yields an empty list, never null.
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpFavoriteId = _cursor.getLong(_cursorIndexOfFavoriteId);
                        long _tmpParentMessageId = _cursor.getLong(_cursorIndexOfParentMessageId);
                        int _tmpParentMessageResultPosition = _cursor.getInt(_cursorIndexOfParentMessageResultPosition);
                        String _tmpContentRequest = _cursor.getString(_cursorIndexOfContentRequest);
                        String _tmpContentResult = _cursor.getString(_cursorIndexOfContentResult);
                        boolean _tmpIsMarkForRemove = _cursor.getInt(_cursorIndexOfIsMarkForRemove) != 0;
                        _result.add(new MessageItemFavoriteDb(_tmpFavoriteId, _tmpParentMessageId, _tmpParentMessageResultPosition, _tmpContentRequest, _tmpContentResult, _tmpIsMarkForRemove));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            public void finalize() {
                // Same lifetime rule as the single-row flow: the query is released only when the
                // callable is finalized.
                _statement.release();
            }
        });
    }

    @Override
    public Flow countFlow() {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Re-emits the row count after every change to the table, for example 4 after a fifth row
        // is deleted from five.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM MessageItemFavoriteDb", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"MessageItemFavoriteDb"}, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                Integer num;
                Cursor _cursor = DBUtil.query(MessageFavoritesDao_Impl.this.__db, _statement, false);
                try {
                    if (_cursor.moveToFirst()) {
                        // count(*) is the only column, hence index 0.
                        num = Integer.valueOf(_cursor.getInt(0));
                    } else {
                        // Falls back to 0 if the cursor has no row.
                        num = 0;
                    }
                    return num;
                } finally {
                    _cursor.close();
                }
            }

            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<MessageItemFavoriteDb> getFavoritesMarkedForRemove() {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Matches rows stored with exactly 1, which the bind methods write for true.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageItemFavoriteDb WHERE isMarkForRemove = 1", 0);
        // Room throws here if the current thread is inside a suspending transaction, since a
        // blocking query there could deadlock.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndex(_cursor, "favoriteId");
            int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
            int _cursorIndexOfParentMessageResultPosition = CursorUtil.getColumnIndex(_cursor, "parentMessageResultPosition");
            int _cursorIndexOfContentRequest = CursorUtil.getColumnIndex(_cursor, "contentRequest");
            int _cursorIndexOfContentResult = CursorUtil.getColumnIndex(_cursor, "contentResult");
            int _cursorIndexOfIsMarkForRemove = CursorUtil.getColumnIndex(_cursor, "isMarkForRemove");
            List<MessageItemFavoriteDb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpFavoriteId = _cursor.getLong(_cursorIndexOfFavoriteId);
                long _tmpParentMessageId = _cursor.getLong(_cursorIndexOfParentMessageId);
                int _tmpParentMessageResultPosition = _cursor.getInt(_cursorIndexOfParentMessageResultPosition);
                String _tmpContentRequest = _cursor.getString(_cursorIndexOfContentRequest);
                String _tmpContentResult = _cursor.getString(_cursorIndexOfContentResult);
                boolean _tmpIsMarkForRemove = _cursor.getInt(_cursorIndexOfIsMarkForRemove) != 0;
                _result.add(new MessageItemFavoriteDb(_tmpFavoriteId, _tmpParentMessageId, _tmpParentMessageResultPosition, _tmpContentRequest, _tmpContentResult, _tmpIsMarkForRemove));
            }
            return _result;
        } finally {
            _cursor.close();
            // Closed and released in finally, so the pooled query is returned even if mapping a
            // row throws.
            _statement.release();
        }
    }

    @Override
    public void deleteFavoriteById(long parentMessageId, int parentMessageResultPosition) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and bound at once. The outer
        // finally hands it back even if the transaction throws, so later calls can reuse it.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteFavoriteById.acquire();
        _stmt.bindLong(1, parentMessageId);
        _stmt.bindLong(2, parentMessageResultPosition);
        try {
            this.__db.beginTransaction();
            try {
                // The number of deleted rows is ignored, so deleting a pair with no rows is a
                // silent no-op.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteFavoriteById.release(_stmt);
        }
    }

    @Override
    public Object toggleMarkForRemove(final long parentMessageId, final int parentMessageResultPosition, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Acquired inside the callable, so binding and execution both happen on the thread
                // Room runs the transaction on. The outer finally releases the statement after the
                // transaction has ended.
                SupportSQLiteStatement _stmt = MessageFavoritesDao_Impl.this.__preparedStmtOfToggleMarkForRemove.acquire();
                _stmt.bindLong(1, parentMessageId);
                _stmt.bindLong(2, parentMessageResultPosition);
                try {
                    MessageFavoritesDao_Impl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        MessageFavoritesDao_Impl.this.__db.setTransactionSuccessful();
                        // The transaction commits before this value returns. If
                        // executeUpdateDelete throws, the commit is skipped and the flag stays as
                        // it was.
                        return Unit.INSTANCE;
                    } finally {
                        MessageFavoritesDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    MessageFavoritesDao_Impl.this.__preparedStmtOfToggleMarkForRemove.release(_stmt);
                }
            }
        }, continuation);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
