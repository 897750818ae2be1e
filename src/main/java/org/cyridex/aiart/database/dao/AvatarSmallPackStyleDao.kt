/*
 * Keeps the small-pack avatar styles table and reads it back as a list, as a Flow that re-emits on
 * each table change, or as one row by id. saveAvatarSmallPackStyles replaces all rows in one
 * transaction.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.database.model.avatars.styles.AvatarSmallPackStyleDb

@Dao
abstract class AvatarSmallPackStyleDao {

    /**
     * Avatar Small Styles
     */

    @Transaction
    open suspend fun saveAvatarSmallPackStyles(styles: List<AvatarSmallPackStyleDb>) {
        // Deleting first keeps the insert, which aborts on a duplicate id by default, from failing
        // on old rows. If the insert still fails, the transaction restores the old rows.
        removeAll()
        insert(styles)
    }

    @Insert
    abstract suspend fun insert(style: AvatarSmallPackStyleDb)

    @Insert
    abstract suspend fun insert(styles: List<AvatarSmallPackStyleDb>)

    @Update
    abstract suspend fun update(style: AvatarSmallPackStyleDb)

    @Query("SELECT * FROM 'avatar_small_styles'")
    abstract fun getAvatarSmallPackStyles(): List<AvatarSmallPackStyleDb>

    @Query("SELECT * FROM 'avatar_small_styles'")
    abstract fun getAvatarSmallPackStylesFlow(): Flow<List<AvatarSmallPackStyleDb>>

    @Query("SELECT * FROM 'avatar_small_styles' WHERE id = :styleId")
    abstract suspend fun getAvatarSmallPackStyle(styleId: String): AvatarSmallPackStyleDb?

    // Remove all records
    @Query("DELETE FROM 'avatar_small_styles'")
    abstract suspend fun removeAll()
}
