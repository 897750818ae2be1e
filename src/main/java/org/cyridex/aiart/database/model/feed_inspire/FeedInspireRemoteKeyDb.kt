package org.cyridex.aiart.database.model.feed_inspire

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Paging key row. A null nextPage means no further page is known; autoGenerate assigns the id when
 * it is left at 0.
 */
@Entity(tableName = FeedInspireRemoteKeyDb.TABLE_NAME)
data class FeedInspireRemoteKeyDb(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val nextPage: Int? = null
) {
    companion object {
        const val TABLE_NAME = "FeedInspireRemoteKeyDb"
    }
}
