/*
 * Defines a Room table of favorites, each tied to one message and holding the request and result
 * text for one result position, plus a flag marking it for removal.
 */
package org.cyridex.aiart.database.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = MessageItemFavoriteDb.TABLE_NAME,

    foreignKeys = [
        ForeignKey(
            entity = MessageItemDb::class,
            parentColumns = [MessageItemDb.COLUMN_ID],
            childColumns = ["parentMessageId"],
        )
    ],
    indices = [
        Index(value = ["parentMessageId"]),
    ]
)
data class MessageItemFavoriteDb(
    @PrimaryKey(autoGenerate = true)
    val favoriteId: Long = 0L,

    val parentMessageId: Long,

    val parentMessageResultPosition: Int,
    val contentRequest: String,
    val contentResult: String,
    val isMarkForRemove: Boolean,
) {
    companion object {
        const val TABLE_NAME = "MessageItemFavoriteDb"
        const val COLUMN_ID = "favoriteId"
    }
}
