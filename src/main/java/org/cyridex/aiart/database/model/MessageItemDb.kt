/*
 * Defines a Room table of messages, each with a type, creation and update times, text content and
 * a read flag.
 */
package org.cyridex.aiart.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(
    tableName = MessageItemDb.TABLE_NAME,
    indices = [
        Index(value = [MessageItemDb.COLUMN_ID]),
    ],
)
data class MessageItemDb(
    @PrimaryKey(autoGenerate = true)
    val messageId: Long = 0L,

    val messageType: MessageTypeDb,
    val date: Calendar,
    val dateUpdate: Calendar,
    val dataContent: String,

    val isRead: Boolean,
) {
    companion object {
        const val TABLE_NAME = "MessageItemDb"
        /**
         * MessageItemFavoriteDb's foreign key names this column through COLUMN_ID, so renaming
         * messageId means changing this constant too.
         */
        const val COLUMN_ID = "messageId"
    }
}
