/*
 * Room fills this from a category query: the embedded category row plus every SelfieDb row whose
 * categoryId equals its id, or an empty list when none match.
 */
package org.cyridex.aiart.database.model.selfie

import androidx.room.Embedded
import androidx.room.Relation

data class SelfieCategoryWithSelfieRelation(
    @Embedded val selfieCategoryDb: SelfieCategoryDb,
    @Relation(
        entity = SelfieDb::class,
        parentColumn = SelfieCategoryDb.COLUMN_ID,
        entityColumn = SelfieDb.COLUMN_CATEGORY_ID,
    ) val selfiesDb: List<SelfieDb>,
)
