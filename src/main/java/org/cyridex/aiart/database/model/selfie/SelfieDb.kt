/*
 * Room entity for one selfie entry, linked to a category by categoryId, holding preview paths,
 * title, premium flag and optional generation settings.
 */
package org.cyridex.aiart.database.model.selfie

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Nullable settings default to null, so a row can be built from only id, categoryId, both preview
 * paths, premium and title.
 */
@Entity
data class SelfieDb(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: String,
    @ColumnInfo(name = COLUMN_CATEGORY_ID)
    val categoryId: String,
    val styleId: String? = null,
    val originalPreviewPath: String,
    val transformedPreviewPath: String,
    val promptMan: String? = null,
    val promptWoman: String? = null,
    val negativePromptMan: String? = null,
    val negativePromptWoman: String? = null,
    val strength: Float? = null,
    val isPairSelfie: Boolean? = null,
    val isFaceSwap: Boolean? = null,
    val condScale: Float? = null,
    val refinerStrength: Float? = null,
    val selfieFidelity: Float? = null,
    val inputImageSize: Int? = null,
    val adapterScale: Float? = null,
    val type: String? = null,
    val premium: Boolean,
    val title: String,
) {
    companion object {
        const val TABLE_NAME = "SelfieDb"
        const val COLUMN_ID = "id"
        /**
         * SelfieCategoryWithSelfieRelation matches this column against the category id.
         */
        const val COLUMN_CATEGORY_ID = "categoryId"
    }
}
