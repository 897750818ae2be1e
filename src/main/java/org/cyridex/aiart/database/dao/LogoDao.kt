/*
 * Room DAO over the logo table. Suspend calls insert, update and fetch one logo by logoId.
 * Blocking calls read all logos, the first count logos, or those of one type. Two Flows, for one
 * logo and for the newest-first list, re-emit whenever the table changes.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.database.model.logo.LogoItemDb
import org.cyridex.aiart.database.model.logo.LogoTypeDb

@Dao
abstract class LogoDao {

    /**
     * REPLACE overwrites a logo that has the same key; the returned Long is the row id of the
     * inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLogo(logo: LogoItemDb): Long

    @Update
    abstract suspend fun updateLogo(logo: LogoItemDb)

    @Query("SELECT * FROM ${LogoItemDb.TABLE_NAME} WHERE logoId = :logoId")
    abstract suspend fun getLogoById(logoId: Long): LogoItemDb?

    @Query("SELECT * FROM ${LogoItemDb.TABLE_NAME}")
    abstract fun getLogos(): List<LogoItemDb>

    @Query("SELECT * FROM ${LogoItemDb.TABLE_NAME} WHERE logoId = :logoId")
    abstract fun getLogoByIdFlow(logoId: Long): Flow<LogoItemDb>

    @Query("SELECT * FROM ${LogoItemDb.TABLE_NAME} ORDER BY date DESC")
    abstract fun logosList(): Flow<List<LogoItemDb>>

    /**
     * The LIMIT has no ORDER BY, so which logos come back depends on SQLite's row order.
     */
    @Query("SELECT * FROM ${LogoItemDb.TABLE_NAME} LIMIT :count")
    abstract fun getLogos(count: Int): List<LogoItemDb>

    @Query("SELECT * FROM ${LogoItemDb.TABLE_NAME} WHERE logoType = :type")
    abstract fun getLogosByType(type: LogoTypeDb): List<LogoItemDb>
}
