/*
 * Keeps one remote paging key for the inspiration feed in the row with id 0. insertOrReplace
 * overwrites that row, and remoteKey returns null if the row was deleted or never saved.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.cyridex.aiart.database.model.feed_inspire.FeedInspireRemoteKeyDb

@Dao
abstract class FeedInspireRemoteKeyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertOrReplace(remoteKey: FeedInspireRemoteKeyDb)

    @Query("SELECT * FROM 'feed_inspires_remote_key' WHERE id = 0")
    abstract suspend fun remoteKey(): FeedInspireRemoteKeyDb?

    @Query("DELETE FROM 'feed_inspires_remote_key' WHERE id = 0")
    abstract suspend fun delete()
}
