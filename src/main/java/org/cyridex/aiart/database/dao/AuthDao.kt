/*
 * Room access to current_user_data_db, treated as holding one user: reads take the first row with
 * LIMIT 1, insert replaces a row with a clashing key, and delete empties the table.
 * currentUserUpdates is a Flow that re-queries whenever the table changes.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.database.model.CurrentUserDataDb

@Dao
public abstract class AuthDao {

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    public abstract fun insert(user: CurrentUserDataDb)

    @Query("SELECT * FROM current_user_data_db LIMIT 1")
    public abstract fun currentUserUpdates(): Flow<CurrentUserDataDb?>

    @Query("SELECT * FROM current_user_data_db LIMIT 1")
    public abstract fun getCurrentUser(): CurrentUserDataDb?

    @Update
    public abstract fun update(user: CurrentUserDataDb)

    @Query("DELETE FROM current_user_data_db")
    public abstract fun delete()
}
