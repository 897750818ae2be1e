/*
 * Room data access for stored DynamicImageDb rows: read them all once or as a live stream, look
 * one up by path and version, insert one or many, or clear the table.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.database.model.DynamicImageDb

@Dao
internal abstract class DynamicImagesDao {

    @Query("SELECT * FROM DynamicImageDb")
    abstract suspend fun getAll(): List<DynamicImageDb>

    /**
     * Room re-emits the full list whenever the table changes, so observers get an empty list after
     * removeAllImages.
     */
    @Query("SELECT * FROM DynamicImageDb")
    abstract fun getAllFlow(): Flow<List<DynamicImageDb>>

    /**
     * Returns null when no row matches both path and version.
     */
    @Query("SELECT * FROM DynamicImageDb WHERE path == :path AND version == :version")
    abstract suspend fun getByPathAndVersion(path: String, version: Int): DynamicImageDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(image: DynamicImageDb): Long

    /**
     * REPLACE means a row with a conflicting key is overwritten rather than failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(images: List<DynamicImageDb>)

    /**
     * Deletes every row.
     */
    @Query("DELETE FROM DynamicImageDb")
    abstract suspend fun removeAllImages()
}
