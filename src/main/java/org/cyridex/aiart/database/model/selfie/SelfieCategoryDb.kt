/*
 * Room entity for a selfie category row, keyed by a string id, with a title.
 */
package org.cyridex.aiart.database.model.selfie

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SelfieCategoryDb(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: String,
    val title: String,
) {
    companion object {
        /**
         * Equals the default table name Room takes from the class name.
         */
        const val TABLE_NAME = "SelfieCategoryDb"
        const val COLUMN_ID = "id"
    }
}
