/*
 * Stores billing records (a product id, a token and a subscription flag) in the BillingServerDb
 * table through Room. saveData upserts one record with INSERT OR REPLACE, and clearData empties
 * the table with a shared DELETE; each write runs on a coroutine in its own transaction.
 * getAllData reads every row back on a coroutine without a transaction. The flag is non-null: it
 * is written as 1 or 0 and read back as true for any non-zero value.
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
import java.util.concurrent.Callable;

import kotlin.Unit;


import org.cyridex.aiart.database.model.billing_server.BillingServerDb;



public final class BillingServerDao_Impl extends BillingServerDao {
    /**
     * Compiled once and lent out by clearData through acquire and release, so repeated clears
     * reuse the same DELETE.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearData;
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<BillingServerDb> __insertionAdapterOfBillingServerDb;

    public BillingServerDao_Impl(@NonNull RoomDatabase database) {
        this.__db = database;
        // All three fields are bound non-null; a record that clashes with an existing row on a key
        // replaces that row instead of raising a conflict.
        this.__insertionAdapterOfBillingServerDb = new EntityInsertionAdapter<BillingServerDb>(database) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull BillingServerDb billingServerDb) {
                statement.bindString(1, billingServerDb.getProductId());
                statement.bindString(2, billingServerDb.getToken());
                statement.bindLong(3, billingServerDb.isSubscription() ? 1L : 0L);
            }

            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `BillingServerDb` (`productId`,`token`,`isSubscription`) VALUES (?,?,?)";
            }
        };
        this.__preparedStmtOfClearData = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM BillingServerDb";
            }
        };
    }

    /**
     * No type converters are needed because the boolean is mapped to 1L or 0L by hand.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object clearData(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Acquired outside the transaction and released in the outer finally, so the
                // shared statement is returned even when the delete or commit throws.
                SupportSQLiteStatement statement = BillingServerDao_Impl.this.__preparedStmtOfClearData.acquire();
                try {
                    BillingServerDao_Impl.this.__db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        BillingServerDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        BillingServerDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    BillingServerDao_Impl.this.__preparedStmtOfClearData.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllData(Continuation<? super List<BillingServerDb>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM BillingServerDb", 0);
        // The CancellationSignal lets cancelling the caller's coroutine stop the query, and the
        // result is an empty list, not null, when the table has no rows.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<BillingServerDb>>() {
            @Override
            @NonNull
            public List<BillingServerDb> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(BillingServerDao_Impl.this.__db, statement, false);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "productId");
                    int columnIndex2 = CursorUtil.getColumnIndex(cursorQuery, "token");
                    int columnIndex3 = CursorUtil.getColumnIndex(cursorQuery, "isSubscription");
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // Example: a stored isSubscription of 1 gives true and 0 gives false.
                        arrayList.add(new BillingServerDb(cursorQuery.getString(columnIndex), cursorQuery.getString(columnIndex2), cursorQuery.getInt(columnIndex3) != 0));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    // This query runs only once per call, so its statement goes back to Room's
                    // pool as soon as the cursor is closed.
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveData(final BillingServerDb billingServerDb, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // endTransaction in the finally commits only if setTransactionSuccessful ran, so
                // an exception from insert rolls the write back.
                BillingServerDao_Impl.this.__db.beginTransaction();
                try {
                    BillingServerDao_Impl.this.__insertionAdapterOfBillingServerDb.insert(billingServerDb);
                    BillingServerDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BillingServerDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
