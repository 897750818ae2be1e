/*
 * Keeps dynamic styles and their aspect ratios in two tables, with prompts added per style.
 * saveStyles replaces both tables in one transaction, and saveStyleWithInfo updates one existing
 * style and can insert its prompts, logging and rethrowing any failure. Reads return styles
 * wrapped in DynamicStyleWithInfoRelation and run as transactions, so the wrapped data is read
 * together.
 */
package org.cyridex.aiart.database.dao

import android.util.Log
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.database.model.dynamic_style.DynamicStyleAspectRatioDb
import org.cyridex.aiart.database.model.dynamic_style.DynamicStyleDb
import org.cyridex.aiart.database.model.dynamic_style.DynamicStylePromptsDb
import org.cyridex.aiart.database.model.dynamic_style.DynamicStyleWithInfoRelation

@Dao
abstract class DynamicStylesDao {

    /**
     * Styles
     */

    @Insert
    abstract suspend fun insert(styles: List<DynamicStyleDb>)

    @Update
    abstract suspend fun update(style: DynamicStyleDb)

    @Transaction
    @Query("SELECT * FROM 'dynamic_styles'")
    abstract suspend fun getStyles(): List<DynamicStyleWithInfoRelation>

    @Transaction
    @Query("SELECT * FROM 'dynamic_styles'")
    abstract fun getStylesFlow(): Flow<List<DynamicStyleWithInfoRelation>>

    /**
     * Unlike the other reads, this call blocks; it returns null when no style has this id.
     */
    @Transaction
    @Query("SELECT * FROM 'dynamic_styles' WHERE id = :id")
    abstract fun getById(id: String): DynamicStyleWithInfoRelation?

    // Remove all styles
    @Query("DELETE FROM 'dynamic_styles'")
    abstract suspend fun removeAllStyles()

    @Transaction
    open suspend fun saveStyleWithInfo(styleDb: DynamicStyleDb, promptsDb: DynamicStylePromptsDb?) {
        // An exception caught here is logged and rethrown, so the transaction rolls back
        // everything, such as the update without the prompts.
        try {
            // The update matches rows by primary key, so a style with no stored row is left
            // unsaved rather than inserted.
            update(styleDb)
            if (promptsDb != null) {
                insertPrompts(promptsDb)
            }
        } catch (e: Exception) {
            e.printStackTrace()

            logger.logE(e.message)
            styleDb.logE()
            throw e
        }
    }

    @Insert
    abstract suspend fun insertPrompts(prompts: DynamicStylePromptsDb)

    /**
     * Aspect ratios
     */

    @Insert
    abstract suspend fun insertAspectRatios(aspectRatios: List<DynamicStyleAspectRatioDb>)

    @Query("DELETE FROM 'dynamic_styles_aspect_ratio'")
    abstract suspend fun deleteAspectRatios()

    @Transaction
    open suspend fun saveStyles(
        stylesDb: List<DynamicStyleDb>,
        aspectRatiosDb: List<DynamicStyleAspectRatioDb>,
    ) {
        // Styles
        removeAllStyles()
        insert(stylesDb)

        // Aspect ratios
        deleteAspectRatios()
        // The styles delete names only dynamic_styles, so aspect ratios are cleared by their own
        // query before this insert. All four steps commit or roll back together.
        insertAspectRatios(aspectRatiosDb)
    }
}

private const val TAG = "DynamicStylesDao"

/**
 * Error log of this DAO: writes to Logcat under its tag.
 */
private object logger {
    fun logE(message: String?) {
        // Log.e needs a non-null message, so a null exception message is logged as an empty
        // string.
        Log.e(TAG, message.orEmpty())
    }
}

private fun Any.logE() {
    Log.e(TAG, toString())
}
