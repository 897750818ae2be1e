/*
 * Stores banner records (id, type, url) in the HtmlBannerDb table and reads them back, either all
 * rows or the row for one type. The methods are suspend functions run through CoroutinesRoom.
 * insert runs in a write transaction and returns the new row id. Each read borrows a pooled query,
 * maps cursor rows into HtmlBannerDb objects, and frees both the cursor and the query in finally.
 * The insert adapter is built once in the constructor and shared by every insert call.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;




import org.cyridex.aiart.database.model.HtmlBannerDb;


public final class HtmlBannersDao_Impl extends HtmlBannersDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfHtmlBannerDb;

    public HtmlBannersDao_Impl(@NonNull RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfHtmlBannerDb = new EntityInsertionAdapter<HtmlBannerDb>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite choose the row id
                // when id is an integer primary key. A nonzero id keeps its value and, through OR
                // REPLACE, overwrites the row that conflicts with it.
                return "INSERT OR REPLACE INTO `HtmlBannerDb` (`id`,`type`,`url`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull HtmlBannerDb value) {
                statement.bindLong(1, value.getId());
                // Type and url are bound as strings with no null branch, unlike nullable columns
                // that get bindNull.
                statement.bindString(2, value.getType());
                statement.bindString(3, value.getUrl());
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(HtmlBannerDb record, Continuation<? super Long> continuation) {
        // The value true runs the insert in a transaction context. The returned Object is the
        // suspend result, which resumes the continuation with the row id.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @NonNull
            @Override
            public Long call() throws Exception {
                HtmlBannersDao_Impl.this.__db.beginTransaction();
                try {
                    // insertAndReturnId yields the row id SQLite used. For example, a banner with
                    // id 0 inserted when the largest existing id is 5 usually receives 6, while a
                    // banner with id 9 returns 9.
                    Long valueOf = Long.valueOf(HtmlBannersDao_Impl.this.__insertionAdapterOfHtmlBannerDb.insertAndReturnId(record));
                    HtmlBannersDao_Impl.this.__db.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    // Ending the transaction in finally rolls the insert back if it threw before
                    // being marked successful.
                    HtmlBannersDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<HtmlBannerDb>> continuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // No bind arguments are needed, and rows come back in whatever order SQLite scans them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HtmlBannerDb", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<HtmlBannerDb>>() {
            @NonNull
            @Override
            public List<HtmlBannerDb> call() throws Exception {
                Cursor _cursor = DBUtil.query(HtmlBannersDao_Impl.this.__db, _statement, false);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    // The list is presized from the cursor's row count. An empty table gives an
                    // empty list, never null.
                    ArrayList<HtmlBannerDb> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new HtmlBannerDb(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfType), _cursor.getString(_cursorIndexOfUrl)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByType(String type, Continuation<? super HtmlBannerDb> continuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // The query is acquired with one argument slot, and type is bound right away, before the
        // callable runs on Room's executor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HtmlBannerDb WHERE type == ?", 1);
        _statement.bindString(1, type);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<HtmlBannerDb>() {
            @Nullable
            @Override
            public HtmlBannerDb call() throws Exception {
                HtmlBannerDb _result;
                Cursor _cursor = DBUtil.query(HtmlBannersDao_Impl.this.__db, _statement, false);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    // Only the first matching row is used. No match gives null, and if several
                    // rows share the type, which one comes first is not fixed by the query.
                    if (_cursor.moveToFirst()) {
                        _result = new HtmlBannerDb(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfType), _cursor.getString(_cursorIndexOfUrl));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The pooled query is released only after the cursor is closed, so the bound
                    // type stays valid for the whole read.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
