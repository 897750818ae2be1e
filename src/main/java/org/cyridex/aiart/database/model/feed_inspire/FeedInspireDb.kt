/*
 * Room entity for one feed-inspire row: preview path, prompt and original prompt, nullable
 * negative prompts, and style name.
 */
package org.cyridex.aiart.database.model.feed_inspire

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = FeedInspireDb.TABLE_NAME)
data class FeedInspireDb(
    @PrimaryKey(autoGenerate = true) val number: Int = 0,
    val previewPath: String,
    val prompt: String,
    val originalPrompt: String,
    val negativePrompt: String?,
    val originalNegativePrompt: String?,
    val serverStyleName: String
) {
    companion object {
        const val TABLE_NAME: String = "FeedInspireDb"
    }
}
