/*
 * Keeps a paging key (an id and a nullable nextPage) in the FeedInspireRemoteKeyDb table and
 * exposes it as Kotlin suspend functions through Continuation parameters. insertOrReplace writes
 * one key, delete empties the table, and remoteKey reads one row back, or null when the table is
 * empty. Writes run inside a database transaction on Room's coroutine executor. Reads borrow a
 * pooled query and return it once the cursor is closed. All three calls share the same database,
 * and the insert adapter and delete statement are built once in the constructor and reused on
 * every call.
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

import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;




import org.cyridex.aiart.database.model.feed_inspire.FeedInspireRemoteKeyDb;


public final class FeedInspireRemoteKeyDao_Impl extends FeedInspireRemoteKeyDao {
    private final RoomDatabase __db;
    /**
     * Holds the compiled INSERT statement, so each insert only binds values instead of preparing
     * SQL again.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFeedInspireRemoteKeyDb;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public FeedInspireRemoteKeyDao_Impl(@NonNull RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfFeedInspireRemoteKeyDb = new EntityInsertionAdapter<FeedInspireRemoteKeyDb>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing key overwrite it instead
                // of failing. The id is bound as given, so an id of 0 is stored as 0.
                return "INSERT OR REPLACE INTO `FeedInspireRemoteKeyDb` (`id`,`nextPage`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull FeedInspireRemoteKeyDb value) {
                statement.bindLong(1, value.getId());
                // A null nextPage is written as SQL NULL, which is why remoteKey checks isNull
                // before reading the column back.
                if (value.getNextPage() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getNextPage().intValue());
                }
            }
        };
        // One DELETE statement is shared across calls. Each use must acquire it and later release
        // it, so concurrent callers don't bind into the same statement object.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM FeedInspireRemoteKeyDb";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertOrReplace(FeedInspireRemoteKeyDb remoteKey, Continuation<? super Unit> continuation) {
        // The second argument, true, asks CoroutinesRoom to run the callable inside a transaction
        // context, which keeps it apart from other writers.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() throws Exception {
                FeedInspireRemoteKeyDao_Impl.this.__db.beginTransaction();
                try {
                    FeedInspireRemoteKeyDao_Impl.this.__insertionAdapterOfFeedInspireRemoteKeyDb.insert(remoteKey);
                    FeedInspireRemoteKeyDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // This sits in finally so that a throwing insert ends the transaction without
                    // setTransactionSuccessful, which rolls the write back.
                    FeedInspireRemoteKeyDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() throws Exception {
                // The statement is acquired outside the transaction and released in the outer
                // finally. It therefore goes back to its pool even if beginTransaction itself
                // throws.
                SupportSQLiteStatement _stmt = FeedInspireRemoteKeyDao_Impl.this.__preparedStmtOfDelete.acquire();
                try {
                    FeedInspireRemoteKeyDao_Impl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        FeedInspireRemoteKeyDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        FeedInspireRemoteKeyDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    FeedInspireRemoteKeyDao_Impl.this.__preparedStmtOfDelete.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object remoteKey(Continuation<? super FeedInspireRemoteKeyDb> continuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Takes a pooled query with zero bind arguments. LIMIT 1 with no ORDER BY means that, if
        // several rows exist, which one is returned is left to SQLite.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FeedInspireRemoteKeyDb LIMIT 1", 0);
        // The value false means the read needs no transaction. The CancellationSignal lets the
        // running query stop when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<FeedInspireRemoteKeyDb>() {
            @Nullable
            @Override
            public FeedInspireRemoteKeyDb call() throws Exception {
                FeedInspireRemoteKeyDb _result;
                Integer valueOf;
                Cursor _cursor = DBUtil.query(FeedInspireRemoteKeyDao_Impl.this.__db, _statement, false);
                try {
                    // Looking up column indexes by name throws when a column is absent, instead of
                    // silently reading the wrong column.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
                    // When the table is empty, moveToFirst is false and the method resolves to
                    // null. For example, right after delete, remoteKey yields null.
                    if (_cursor.moveToFirst()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfNextPage)) {
                            valueOf = null;
                        } else {
                            valueOf = Integer.valueOf(_cursor.getInt(_cursorIndexOfNextPage));
                        }
                        // The id is read with getInt although it was bound with bindLong, so ids
                        // beyond the int range would not come back intact.
                        _result = new FeedInspireRemoteKeyDb(_tmpId, valueOf);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query is released back to the pool, and
                    // _statement must not be touched after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
