/*
 * Keeps the avatar_styles table. saveAvatarStyles swaps the whole set of rows in one transaction,
 * and reads return a list, a Flow that re-emits on every table change, or one row by id.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.database.model.avatars.styles.AvatarStyleDb

@Dao
abstract class AvatarStyleDao {

    /**
     * Avatar Styles
     */

    @Transaction
    open suspend fun saveAvatarStyles(styles: List<AvatarStyleDb>) {
        removeAll()
        insert(styles)
    }

    @Insert
    abstract suspend fun insert(style: AvatarStyleDb)

    @Insert
    abstract suspend fun insert(styles: List<AvatarStyleDb>)

    @Update
    abstract suspend fun update(style: AvatarStyleDb)

    /**
     * This is not a suspend function, so it blocks the caller, and Room rejects it on the main
     * thread unless the database allows main-thread queries.
     */
    @Query("SELECT * FROM 'avatar_styles'")
    abstract fun getAvatarStyles(): List<AvatarStyleDb>

    @Query("SELECT * FROM 'avatar_styles'")
    abstract fun getAvatarStylesFlow(): Flow<List<AvatarStyleDb>>

    @Query("SELECT * FROM 'avatar_styles' WHERE id = :styleId")
    abstract suspend fun getAvatarStyle(styleId: String): AvatarStyleDb?

    // Remove all records
    @Query("DELETE FROM 'avatar_styles'")
    abstract suspend fun removeAll()
}
