package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.cyridex.aiart.database.model.HtmlBannerDb

@Dao
abstract class HtmlBannersDao {

    /**
     * Replaces the row with the same id (saveBannerUrl updates a banner this way); returns the
     * rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(record: HtmlBannerDb): Long

    @Query("SELECT * FROM 'html_banners'")
    abstract suspend fun getAll(): List<HtmlBannerDb>

    /**
     * LIMIT 1 picks one row when several share a type, with no set order.
     */
    @Query("SELECT * FROM 'html_banners' WHERE type = :type LIMIT 1")
    abstract suspend fun getByType(type: String): HtmlBannerDb?
}
