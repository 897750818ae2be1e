/*
 * Room access to avatar example categories, examples and their images. Rows are read either as
 * plain lists or as Flows of relation objects that pair each row with its children, and Flows
 * re-run when the tables change. The save methods group several writes into one transaction so
 * readers see either the old set or the new one. Images link to examples through avatar_example_id
 * and are cleared before a new set is inserted.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleCategoryDb
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleDb
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleImageDb
import org.cyridex.aiart.database.model.avatars.examples.relationships.AvatarCategoryWithExampleRelation
import org.cyridex.aiart.database.model.avatars.examples.relationships.AvatarExampleWithExampleImageRelation

@Dao
public abstract class AvatarExampleDao {
    
    // region Categories
    
    @Insert
    public abstract suspend fun insertCategories(items: List<AvatarExampleCategoryDb>)
    
    /**
     * REPLACE overwrites a category with the same key and returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    public abstract suspend fun insertCategory(item: AvatarExampleCategoryDb): Long
    
    /**
     * Sorted by the position column, so callers get categories in display order.
     */
    @Query("SELECT * FROM avatar_example_category_db ORDER BY position")
    public abstract suspend fun getAllCategories(): List<AvatarExampleCategoryDb>
    
    @Query("DELETE FROM avatar_example_category_db WHERE id = :categoryId")
    public abstract suspend fun removeCategory(categoryId: String)
    
    @Query("DELETE FROM avatar_example_category_db")
    public abstract suspend fun removeAllCategories()
    
    @Transaction
    @Query("SELECT * FROM avatar_example_category_db ORDER BY position")
    public abstract fun categoriesWithExamplesFlow(): Flow<List<AvatarCategoryWithExampleRelation>>
    
    /**
     * Emits null while no category has this id.
     */
    @Transaction
    @Query("SELECT * FROM avatar_example_category_db WHERE id = :categoryId")
    public abstract fun categoryWithExamples(categoryId: String): Flow<AvatarCategoryWithExampleRelation?>
    
    // endregion Categories
    
    // region Avatar Examples
    @Insert
    public abstract suspend fun insertExamples(items: List<AvatarExampleDb>)
    
    /**
     * REPLACE overwrites an example with the same key and returns its row id.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    public abstract suspend fun insertExample(item: AvatarExampleDb): Long
    
    /**
     * Returns null when no example has this id; the transaction keeps the example and its images
     * consistent.
     */
    @Transaction
    @Query("SELECT * FROM avatar_example_db WHERE id = :id")
    public abstract suspend fun getAvatarExampleWithInfoById(id: String): AvatarExampleWithExampleImageRelation?
    
    @Query("SELECT * FROM avatar_example_db WHERE id = :id")
    public abstract suspend fun getAvatarExampleById(id: String): AvatarExampleDb?
    
    @Query("SELECT * FROM avatar_example_db WHERE category_id = :categoryId ORDER BY priority")
    public abstract suspend fun getAvatarExamplesByCategoryId(categoryId: String): List<AvatarExampleDb>
    
    /**
     * Room returns the first row if several examples share the style id.
     */
    @Query("SELECT * FROM avatar_example_db WHERE style_id = :styleId")
    public abstract suspend fun getAvatarExampleByStyleId(styleId: String): AvatarExampleDb?
    
    @Query("SELECT * FROM avatar_example_db WHERE state is 'Active' ORDER BY priority")
    public abstract suspend fun getAllAvatarExamples(): List<AvatarExampleDb>
    
    /**
     * Matches the row by primary key; if no row matches, nothing changes.
     */
    @Update
    public abstract suspend fun updateAvatarExample(item: AvatarExampleDb)
    
    /**
     * Plain insert with no conflict strategy, so a duplicate key throws; returns the row ids in
     * input order.
     */
    @Insert
    public abstract suspend fun insertAvatarExampleImages(items: List<AvatarExampleImageDb>): List<Long>
    
    /**
     * Deletes image rows whose id equals the given id before inserting, so the new list replaces
     * them rather than adding to them.
     */
    public open suspend fun insertAvatarExampleImages(id: Long, remoteImages: List<AvatarExampleImageDb>): List<Long> {
        // Deletes all previous images in one remote pack
        removeAvatarExampleImages(id)
        return insertAvatarExampleImages(remoteImages)
    }
    
    /**
     * Matches on the image table's id column, not on avatar_example_id.
     */
    @Query("DELETE FROM avatar_example_image_db WHERE id = :packId")
    public abstract suspend fun removeAvatarExampleImages(packId: Long)
    
    /**
     * Only Active examples are removed; rows in any other state stay.
     */
    @Query("DELETE FROM avatar_example_db WHERE state is 'Active'")
    public abstract suspend fun removeAllExamples()
    
    /**
     * Compares the given number with the style_id column.
     */
    @Query("DELETE FROM avatar_example_db WHERE style_id = :id")
    public abstract suspend fun removeAvatarExample(id: Long)
    
    @Query("SELECT * FROM avatar_example_image_db WHERE id = :id")
    public abstract suspend fun getAvatarExampleImagesByPackId(id: Long): List<AvatarExampleImageDb>?
    
    @Transaction
    public open suspend fun saveAvatarExamplesWithInfo(example: AvatarExampleDb, imagesDb: List<AvatarExampleImageDb>) {
        // Runs first so the example row is current before its images change; if no row has
        // example.id, the update changes nothing.
        updateAvatarExample(example)
        // Old images go first, so the insert below leaves exactly imagesDb for this example.
        removeImagesByExampleId(example.id)
        insertImages(imagesDb)
    }
    
    @Insert
    public abstract suspend fun insertImages(items: List<AvatarExampleImageDb>)
    
    @Query("DELETE FROM avatar_example_image_db WHERE avatar_example_id = :packId")
    public abstract suspend fun removeImagesByExampleId(packId: String)
    
    /**
     * Only Active examples, ordered by priority, each with its images.
     */
    @Transaction
    @Query("SELECT * FROM avatar_example_db WHERE state is 'Active' ORDER BY priority")
    public abstract fun avatarExamplesFlow(): Flow<List<AvatarExampleWithExampleImageRelation>>
    
    @Query("DELETE FROM avatar_example_db WHERE category_id = :categoryId")
    public abstract suspend fun removeExamplesByCategoryId(categoryId: String)
    
    /**
     * Categories are cleared but examples are not, so an example whose key already exists makes
     * insertExamples throw and the transaction rolls back the category changes too.
     */
    @Transaction
    public open suspend fun saveAvatarExamples(categories: List<AvatarExampleCategoryDb>, examples: List<AvatarExampleDb>) {
        removeAllCategories()
        insertCategories(categories)
        insertExamples(examples)
    }
    
    // endregion Avatar Examples
}
