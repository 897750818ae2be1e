/*
 * Serves the inspiration feed to paging. pagingSource reads feed_inspires by ascending position,
 * and delete plus insertAll replace the stored rows.
 */
package org.cyridex.aiart.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import org.cyridex.aiart.database.model.feed_inspire.FeedInspireDb

@Dao
abstract class FeedInspireDao {
    @Query("DELETE FROM 'feed_inspires'")
    abstract suspend fun delete()

    @Insert
    abstract suspend fun insertAll(feeds: List<FeedInspireDb>)

    @Query("SELECT * FROM 'feed_inspires' ORDER BY position ASC")
    abstract fun pagingSource(): PagingSource<Int, FeedInspireDb>

    /**
     * path is used as a LIKE pattern, so % and _ act as wildcards. A null result means no row
     * matched.
     */
    @Query("SELECT position FROM 'feed_inspires' WHERE generated_images LIKE :path")
    abstract suspend fun getPositionByPath(path: String): Int?
}
