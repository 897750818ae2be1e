/*
 * Reads and writes the current-user record kept in the CurrentUser table through Room. The
 * constructor builds three reusable statements: an insert-or-replace adapter, an update adapter
 * keyed on id, and a delete-all statement, and insert, update and delete each run theirs inside a
 * transaction. getCurrentUser and currentUserUpdates run the same query and map the first row to
 * CurrentUserDataDb, or to null when the table is empty. The first blocks once, while the second
 * returns a Flow that repeats the query whenever CurrentUser changes.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;



import org.cyridex.aiart.database.model.CurrentUserDataDb;

public final class AuthDao_Impl extends AuthDao {
    private final RoomDatabase __db;
    /**
     * Binds an entity's five columns in table order and runs INSERT OR REPLACE; it is built once
     * and reused by insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCurrentUserDataDb;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfCurrentUserDataDb;
    /**
     * Shared so the compiled DELETE is reused; acquire and release must be paired, as delete does.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public AuthDao_Impl(@NonNull final RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCurrentUserDataDb = new EntityInsertionAdapter<CurrentUserDataDb>(roomDatabase) { // from class: org.cyridex.aiart.database.dao.AuthDao_Impl.1

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull CurrentUserDataDb currentUserDataDb) {
                // Parameters 1 to 5 follow the column list in createQuery, and each nullable text
                // field binds SQL NULL when absent, so any reordering here must match the query.
                statement.bindLong(1, currentUserDataDb.getId());
                if (currentUserDataDb.getDisplayName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, currentUserDataDb.getDisplayName());
                }
                if (currentUserDataDb.getEmail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, currentUserDataDb.getEmail());
                }
                if (currentUserDataDb.getProvider() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, currentUserDataDb.getProvider());
                }
                if (currentUserDataDb.getAvatarUri() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, currentUserDataDb.getAvatarUri());
                }
            }

            @Override
            @NonNull
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entity built with id 0 is written with
                // a NULL id rather than 0; OR REPLACE makes a row whose key already exists get
                // replaced instead of failing.
                return "INSERT OR REPLACE INTO `CurrentUser` (`id`,`displayName`,`email`,`provider`,`avatarUri`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        this.__updateAdapterOfCurrentUserDataDb = new EntityDeletionOrUpdateAdapter<CurrentUserDataDb>(roomDatabase) { // from class: org.cyridex.aiart.database.dao.AuthDao_Impl.2

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull CurrentUserDataDb currentUserDataDb) {
                statement.bindLong(1, currentUserDataDb.getId());
                if (currentUserDataDb.getDisplayName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, currentUserDataDb.getDisplayName());
                }
                if (currentUserDataDb.getEmail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, currentUserDataDb.getEmail());
                }
                if (currentUserDataDb.getProvider() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, currentUserDataDb.getProvider());
                }
                if (currentUserDataDb.getAvatarUri() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, currentUserDataDb.getAvatarUri());
                }
                // Parameter 6 is the WHERE key and reuses the same id as parameter 1, so an entity
                // with id 5 runs SET id = 5, ... WHERE id = 5; if no row has id 5, nothing
                // changes.
                statement.bindLong(6, currentUserDataDb.getId());
            }

            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint failure stop this statement and throw rather than
                // skip the row.
                return "UPDATE OR ABORT `CurrentUser` SET `id` = ?,`displayName` = ?,`email` = ?,`provider` = ?,`avatarUri` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase) { // from class: org.cyridex.aiart.database.dao.AuthDao_Impl.3
            @Override
            @NonNull
            public String createQuery() {
                // No WHERE clause, so every row in CurrentUser is removed.
                return "DELETE FROM CurrentUser";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Empty, because the entity's columns need no type converters.
        return Collections.emptyList();
    }

    @Override
    public Flow currentUserUpdates() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CurrentUser LIMIT 1", 0);
        // Room re-runs the callable on subscription and each time the CurrentUser table is
        // invalidated, emitting the mapped row or null; false means the query is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"CurrentUser"}, new Callable<CurrentUserDataDb>() { // from class: org.cyridex.aiart.database.dao.AuthDao_Impl.4
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            @Nullable
            public CurrentUserDataDb call() throws Exception {
                CurrentUserDataDb currentUserDataDb;
                Cursor cursor = DBUtil.query(AuthDao_Impl.this.__db, _statement, false);
                try {
                    // Columns are looked up by name and throw if one is missing, so SELECT * stays
                    // valid whatever column order the table has.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
                    int avatarUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarUri");
                    // An empty table yields null, which the flow emits as a value.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String provider = cursor.isNull(providerIndex) ? null : cursor.getString(providerIndex);
                        currentUserDataDb = new CurrentUserDataDb(id, displayName, email, provider, cursor.isNull(avatarUriIndex) ? null : cursor.getString(avatarUriIndex));
                    } else {
                        currentUserDataDb = null;
                    }
                    return currentUserDataDb;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void delete() {
        // Room's guard that this blocking write is not called from inside a suspending transaction
        // on this database.
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is released in the outer finally so it returns to the pool even if
        // the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDelete.acquire();
        try {
            this.__db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Marked successful only after the delete runs; if it throws, endTransaction rolls
                // the change back.
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDelete.release(acquire);
        }
    }

    @Override
    public CurrentUserDataDb getCurrentUser() {
        // LIMIT 1 with no ORDER BY returns one row; if the table ever held several, which one is
        // returned is not fixed by the query.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CurrentUser LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, _statement, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
            int avatarUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarUri");
            CurrentUserDataDb currentUserDataDb = null;
            if (cursor.moveToFirst()) {
                currentUserDataDb = new CurrentUserDataDb(cursor.getLong(idIndex), cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex), cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex), cursor.isNull(providerIndex) ? null : cursor.getString(providerIndex), cursor.isNull(avatarUriIndex) ? null : cursor.getString(avatarUriIndex));
            }
            return currentUserDataDb;
        } finally {
            cursor.close();
            // This one-shot query releases its statement here, unlike the flow, which keeps it for
            // repeated runs.
            _statement.release();
        }
    }

    @Override
    public void insert(CurrentUserDataDb currentUserDataDb) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Binds the entity through the insertion adapter and executes it; a failure skips
            // setTransactionSuccessful, so endTransaction rolls back.
            this.__insertionAdapterOfCurrentUserDataDb.insert(currentUserDataDb);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(CurrentUserDataDb currentUserDataDb) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds and executes the UPDATE; its count of changed rows is discarded, so an
            // update for an absent id returns without any sign of failure.
            this.__updateAdapterOfCurrentUserDataDb.handle(currentUserDataDb);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
