/*
 * Keeps prompt suggestions (id, weight, keyWord, prompt) in InputPromptDb and searches them
 * through the full-text table InputPromptFtsDb. The two tables are joined where the content id
 * equals the FTS rowid. insert and deleteAll are blocking calls guarded against running inside a
 * suspending transaction. searchFullText is a suspend read that returns matches ranked by weight.
 * The insert adapter and the shared delete statement are created once in the constructor and
 * reused for every call.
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
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;




import org.cyridex.aiart.database.model.InputPromptDb;


public final class InputPromptDao_Impl extends InputPromptDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfInputPromptDb;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public InputPromptDao_Impl(@NonNull RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfInputPromptDb = new EntityInsertionAdapter<InputPromptDb>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) makes an id of 0 insert NULL, so SQLite can assign the row id,
                // while nonzero ids overwrite conflicting rows through OR REPLACE.
                return "INSERT OR REPLACE INTO `InputPromptDb` (`id`,`weight`,`keyWord`,`prompt`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull InputPromptDb value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getWeight());
                statement.bindString(3, value.getKeyWord());
                statement.bindString(4, value.getPrompt());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM InputPromptDb";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(List<InputPromptDb> updates) {
        // These blocking methods throw if called from within a suspending Room transaction, where
        // a direct call like this must not run.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list goes in under one transaction, so a failure partway through leaves
            // none of the rows saved. An empty list commits nothing.
            this.__insertionAdapterOfInputPromptDb.insert(updates);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object searchFullText(String query, Continuation<? super List<InputPromptDb>> continuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // The argument is wrapped in asterisks by SQL concatenation, so a query of cat becomes the
        // match expression *cat*. Rows are sorted by weight, highest first, so a weight of 7
        // appears before a weight of 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM InputPromptDb JOIN InputPromptFtsDb ON InputPromptDb.id == InputPromptFtsDb.rowid WHERE InputPromptFtsDb.keyWord MATCH '*' || ? || '*' ORDER BY weight DESC", 1);
        // The search text is bound as a parameter, not pasted into the SQL, so quotes in it cannot
        // alter the statement.
        _statement.bindString(1, query);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<InputPromptDb>>() {
            @NonNull
            @Override
            public List<InputPromptDb> call() throws Exception {
                Cursor _cursor = DBUtil.query(InputPromptDao_Impl.this.__db, _statement, false);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    int _cursorIndexOfKeyWord = CursorUtil.getColumnIndexOrThrow(_cursor, "keyWord");
                    int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
                    // A search with no hits yields an empty list, never null.
                    ArrayList<InputPromptDb> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The column indexes come from the joined result, so id, weight, keyWord
                        // and prompt are resolved by name even though both tables are in the row.
                        _result.add(new InputPromptDb(_cursor.getLong(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWeight), _cursor.getString(_cursorIndexOfKeyWord), _cursor.getString(_cursorIndexOfPrompt)));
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
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The delete statement is acquired before the transaction and released in the outer
        // finally, so it returns to its pool even when beginTransaction throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        try {
            this.__db.beginTransaction();
            try {
                // The DELETE has no WHERE clause, so every row of InputPromptDb is removed.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
