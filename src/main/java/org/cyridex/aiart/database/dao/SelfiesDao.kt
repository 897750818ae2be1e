/*
 * Room data access for selfie categories and their selfies, kept in two tables linked by a
 * category id column. insertInAllSelfieTables is the full-refresh path: inside one transaction it
 * clears the categories, then writes the categories before the selfies that refer to them. Reads
 * come as blocking lists, suspend calls or Flows, and the category reads return each category
 * together with its selfies through SelfieCategoryWithSelfieRelation.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.database.model.selfie.SelfieCategoryDb
import org.cyridex.aiart.database.model.selfie.SelfieCategoryWithSelfieRelation
import org.cyridex.aiart.database.model.selfie.SelfieDb

@Dao
abstract class SelfiesDao {

    /**
     * Replaces every category and selfie in one transaction; removing the categories cascades to
     * their selfies.
     */
    @Transaction
    open suspend fun insertInAllSelfieTables(categoriesDb: List<SelfieCategoryDb>, selfiesDb: List<SelfieDb>) {
        // Must come first: if the delete ran after the inserts, the fresh categories would be
        // wiped as well.
        removeAllCategories()
        insertCategories(categoriesDb)
        insertSelfies(selfiesDb)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSelfies(list: List<SelfieDb>)

    /**
     * Returns the SQLite row id of the written row, not the category's string id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCategory(category: SelfieCategoryDb): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCategories(list: List<SelfieCategoryDb>)

    /**
     * Matches the stored row by primary key; a selfie with no stored row changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(selfie: SelfieDb)

    @Query("DELETE FROM ${SelfieCategoryDb.TABLE_NAME} WHERE ${SelfieCategoryDb.COLUMN_ID} == :categoryId")
    abstract suspend fun removeCategory(categoryId: String)

    @Query("DELETE FROM ${SelfieCategoryDb.TABLE_NAME}")
    abstract suspend fun removeAllCategories()

    @Transaction
    @Query("SELECT * FROM ${SelfieCategoryDb.TABLE_NAME}")
    abstract fun getCategories(): List<SelfieCategoryWithSelfieRelation>

    @Transaction
    @Query("SELECT * FROM ${SelfieCategoryDb.TABLE_NAME}")
    abstract fun getCategoriesFlow(): Flow<List<SelfieCategoryWithSelfieRelation>>

    /**
     * Returns null when no selfie has that id.
     */
    @Query("SELECT * FROM ${SelfieDb.TABLE_NAME} WHERE ${SelfieDb.COLUMN_ID} == :selfieId")
    abstract fun getSelfieById(selfieId: String): SelfieDb?

    @Query("SELECT * FROM ${SelfieDb.TABLE_NAME}")
    abstract fun getSelfies(): List<SelfieDb>

    @Query("SELECT * FROM ${SelfieDb.TABLE_NAME} WHERE ${SelfieDb.COLUMN_CATEGORY_ID} == :categoryId")
    abstract suspend fun getSelfiesByCategoryId(categoryId: String): List<SelfieDb>

    @Query("SELECT * FROM ${SelfieDb.TABLE_NAME}")
    abstract fun getSelfiesFlow(): Flow<List<SelfieDb>>

    @Transaction
    @Query("SELECT * FROM ${SelfieCategoryDb.TABLE_NAME} WHERE ${SelfieCategoryDb.COLUMN_ID} == :categoryId")
    abstract suspend fun getCategoryById(categoryId: String): SelfieCategoryWithSelfieRelation?
}
