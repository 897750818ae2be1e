/*
 * Persists avatar style rows in the AvatarStyleDb SQLite table through Room, mapping the six
 * columns to and from AvatarStyleDb objects. Writes use statements built once in the constructor:
 * an insert-or-replace, an update keyed by id and a delete-all. Each write runs on a coroutine
 * inside its own write transaction. Reads come as a suspend lookup by styleId, a blocking full
 * scan and a Flow that re-queries when the table changes. The nullable isPoseControlled flag is
 * stored as 1, 0 or NULL and read back as true, false or null. saveAvatarStyles hands the base
 * class logic to Room's withTransaction so its work commits or rolls back together.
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
import java.util.concurrent.Callable;

import kotlin.Unit;


import org.cyridex.aiart.database.model.avatars.styles.AvatarStyleDb;



public final class AvatarStyleDao_Impl extends AvatarStyleDao {
    /**
     * One database handle is shared by every query, adapter and statement below; the adapters are
     * built once so their compiled SQL is reused across calls.
     */
    private final RoomDatabase __db;
    /**
     * Because the query is INSERT OR REPLACE, inserting an object whose key clashes with an
     * existing row replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<AvatarStyleDb> __insertionAdapterOfAvatarStyleDb;
    private final SharedSQLiteStatement __preparedStmtOfRemoveAll;
    private final EntityDeletionOrUpdateAdapter<AvatarStyleDb> __updateAdapterOfAvatarStyleDb;

    public AvatarStyleDao_Impl(@NonNull RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfAvatarStyleDb = new EntityInsertionAdapter<AvatarStyleDb>(database) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull AvatarStyleDb avatarStyleDb) {
                statement.bindString(1, avatarStyleDb.getId());
                statement.bindString(2, avatarStyleDb.getStyleId());
                // A null Boolean becomes SQL NULL, true becomes 1 and false becomes 0, so the
                // column keeps three distinct states that the readers decode back.
                Integer numValueOf = avatarStyleDb.isPoseControlled() == null ? null : Integer.valueOf(avatarStyleDb.isPoseControlled().booleanValue() ? 1 : 0);
                if (numValueOf == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, numValueOf.intValue());
                }
                statement.bindString(4, avatarStyleDb.getPreviewPath());
                statement.bindString(5, avatarStyleDb.getTitle());
                // Of the bound strings, only info is checked for null; id, styleId, previewPath
                // and title go straight to bindString.
                if (avatarStyleDb.getInfo() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, avatarStyleDb.getInfo());
                }
            }

            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AvatarStyleDb` (`id`,`styleId`,`isPoseControlled`,`previewPath`,`title`,`info`) VALUES (?,?,?,?,?,?)";
            }
        };
        // Parameters 1 to 6 overwrite every column, and parameter 7 selects the row by the
        // object's id, so an object whose id matches no row changes nothing.
        this.__updateAdapterOfAvatarStyleDb = new EntityDeletionOrUpdateAdapter<AvatarStyleDb>(database) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull AvatarStyleDb avatarStyleDb) {
                statement.bindString(1, avatarStyleDb.getId());
                statement.bindString(2, avatarStyleDb.getStyleId());
                Integer numValueOf = avatarStyleDb.isPoseControlled() == null ? null : Integer.valueOf(avatarStyleDb.isPoseControlled().booleanValue() ? 1 : 0);
                if (numValueOf == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, numValueOf.intValue());
                }
                statement.bindString(4, avatarStyleDb.getPreviewPath());
                statement.bindString(5, avatarStyleDb.getTitle());
                if (avatarStyleDb.getInfo() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, avatarStyleDb.getInfo());
                }
                // The id is bound a second time to fill the WHERE placeholder; without it the
                // seventh parameter would stay unbound.
                statement.bindString(7, avatarStyleDb.getId());
            }

            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR REPLACE `AvatarStyleDb` SET `id` = ?,`styleId` = ?,`isPoseControlled` = ?,`previewPath` = ?,`title` = ?,`info` = ? WHERE `id` = ?";
            }
        };
        // A single compiled DELETE shared across removeAll calls; acquire and release in removeAll
        // lend it out, so a concurrent caller gets a separate statement rather than the one in
        // use.
        this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM AvatarStyleDb";
            }
        };
    }

    /**
     * An empty list means this DAO needs no Room type converters, since the Boolean and String
     * fields are mapped by hand.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the base class implementation; used inside the transaction of saveAvatarStyles
    private Object superSaveAvatarStyles(List<AvatarStyleDb> list, Continuation<? super Unit> continuation) {
        return super.saveAvatarStyles(list, continuation);
    }

    @Override
    public Object getAvatarStyle(String styleId, Continuation<? super AvatarStyleDb> continuation) {
        // The match is on styleId, not on the id column that update uses.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AvatarStyleDb WHERE styleId = ?", 1);
        statement.bindString(1, styleId);
        // false opens no transaction for this read, and the CancellationSignal lets cancelling the
        // calling coroutine abort the running query.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<AvatarStyleDb>() {
            @Override
            @Nullable
            public AvatarStyleDb call() throws Exception {
                AvatarStyleDb avatarStyleDb;
                Cursor cursorQuery = DBUtil.query(AvatarStyleDao_Impl.this.__db, statement, false);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "id");
                    int columnIndex2 = CursorUtil.getColumnIndex(cursorQuery, "styleId");
                    int columnIndex3 = CursorUtil.getColumnIndex(cursorQuery, "isPoseControlled");
                    int columnIndex4 = CursorUtil.getColumnIndex(cursorQuery, "previewPath");
                    int columnIndex5 = CursorUtil.getColumnIndex(cursorQuery, "title");
                    int columnIndex6 = CursorUtil.getColumnIndex(cursorQuery, "info");
                    // Only the first matching row is read, so if several rows share a styleId the
                    // rest are ignored; no match yields null.
                    if (cursorQuery.moveToFirst()) {
                        String string = cursorQuery.getString(columnIndex);
                        String string2 = cursorQuery.getString(columnIndex2);
                        // NULL decodes to null, 0 to false and any other integer to true; the
                        // adapters above only ever write 1 for true.
                        Integer numValueOf = cursorQuery.isNull(columnIndex3) ? null : Integer.valueOf(cursorQuery.getInt(columnIndex3));
                        avatarStyleDb = new AvatarStyleDb(string, string2, numValueOf == null ? null : Boolean.valueOf(numValueOf.intValue() != 0), cursorQuery.getString(columnIndex4), cursorQuery.getString(columnIndex5), cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6));
                    } else {
                        avatarStyleDb = null;
                    }
                    return avatarStyleDb;
                } finally {
                    // The cursor is closed and the query is returned to Room's pool whether
                    // mapping succeeded or threw.
                    cursorQuery.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public List<AvatarStyleDb> getAvatarStyles() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AvatarStyleDb", 0);
        // Room checks that this blocking read is not made from inside a suspending transaction's
        // coroutine context.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, statement, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "id");
            int columnIndex2 = CursorUtil.getColumnIndex(cursorQuery, "styleId");
            int columnIndex3 = CursorUtil.getColumnIndex(cursorQuery, "isPoseControlled");
            int columnIndex4 = CursorUtil.getColumnIndex(cursorQuery, "previewPath");
            int columnIndex5 = CursorUtil.getColumnIndex(cursorQuery, "title");
            int columnIndex6 = CursorUtil.getColumnIndex(cursorQuery, "info");
            // The list is sized to the row count so it does not grow while filling; an empty table
            // gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                String string = cursorQuery.getString(columnIndex);
                String string2 = cursorQuery.getString(columnIndex2);
                Integer numValueOf = cursorQuery.isNull(columnIndex3) ? null : Integer.valueOf(cursorQuery.getInt(columnIndex3));
                arrayList.add(new AvatarStyleDb(string, string2, numValueOf == null ? null : Boolean.valueOf(numValueOf.intValue() != 0), cursorQuery.getString(columnIndex4), cursorQuery.getString(columnIndex5), cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            statement.release();
        }
    }

    @Override
    public Flow getAvatarStylesFlow() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AvatarStyleDb", 0);
        // Room re-runs call() after writes to the AvatarStyleDb table invalidate it, so inserts,
        // updates and removeAll push a fresh list to collectors.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"AvatarStyleDb"}, new Callable<List<AvatarStyleDb>>() {
            @Override
            @NonNull
            public List<AvatarStyleDb> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(AvatarStyleDao_Impl.this.__db, statement, false);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "id");
                    int columnIndex2 = CursorUtil.getColumnIndex(cursorQuery, "styleId");
                    int columnIndex3 = CursorUtil.getColumnIndex(cursorQuery, "isPoseControlled");
                    int columnIndex4 = CursorUtil.getColumnIndex(cursorQuery, "previewPath");
                    int columnIndex5 = CursorUtil.getColumnIndex(cursorQuery, "title");
                    int columnIndex6 = CursorUtil.getColumnIndex(cursorQuery, "info");
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        String string = cursorQuery.getString(columnIndex);
                        String string2 = cursorQuery.getString(columnIndex2);
                        Integer numValueOf = cursorQuery.isNull(columnIndex3) ? null : Integer.valueOf(cursorQuery.getInt(columnIndex3));
                        arrayList.add(new AvatarStyleDb(string, string2, numValueOf == null ? null : Boolean.valueOf(numValueOf.intValue() != 0), cursorQuery.getString(columnIndex4), cursorQuery.getString(columnIndex5), cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here because the same statement is reused on every
                    // re-query; releasing it here would break the next emission.
                    cursorQuery.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled statement is released only when this Callable is finalized, once the
                // Flow no longer holds it.
                statement.release();
            }
        });
    }

    @Override
    public Object insert(final AvatarStyleDb avatarStyleDb, Continuation<? super Unit> continuation) {
        // true marks this as a write. endTransaction in the finally commits only if
        // setTransactionSuccessful was reached; otherwise the insert is rolled back.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                AvatarStyleDao_Impl.this.__db.beginTransaction();
                try {
                    AvatarStyleDao_Impl.this.__insertionAdapterOfAvatarStyleDb.insert(avatarStyleDb);
                    AvatarStyleDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AvatarStyleDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object removeAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is acquired before the transaction starts and released in the
                // outer finally, so it returns to the shared slot even when the delete or commit
                // throws.
                SupportSQLiteStatement statement = AvatarStyleDao_Impl.this.__preparedStmtOfRemoveAll.acquire();
                try {
                    AvatarStyleDao_Impl.this.__db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        AvatarStyleDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        AvatarStyleDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    AvatarStyleDao_Impl.this.__preparedStmtOfRemoveAll.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object saveAvatarStyles(List<AvatarStyleDb> list, Continuation<? super Unit> continuation) {
        // withTransaction runs the base implementation inside one suspending transaction, so its
        // database work in that coroutine commits or rolls back as a unit.
        return RoomDatabaseKt.withTransaction(this.__db, transactionContinuation -> superSaveAvatarStyles(list, transactionContinuation), continuation);
    }

    @Override
    public Object update(final AvatarStyleDb avatarStyleDb, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                AvatarStyleDao_Impl.this.__db.beginTransaction();
                try {
                    // handle runs the UPDATE for the object's id and its affected-row count is not
                    // used, so a missing id is a silent no-op.
                    AvatarStyleDao_Impl.this.__updateAdapterOfAvatarStyleDb.handle(avatarStyleDb);
                    AvatarStyleDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AvatarStyleDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final List<AvatarStyleDb> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                AvatarStyleDao_Impl.this.__db.beginTransaction();
                try {
                    // All rows go in within one transaction, reusing the compiled statement for
                    // each element; if any row fails the whole batch is rolled back, and an empty
                    // list writes nothing.
                    AvatarStyleDao_Impl.this.__insertionAdapterOfAvatarStyleDb.insert(list);
                    AvatarStyleDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AvatarStyleDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
