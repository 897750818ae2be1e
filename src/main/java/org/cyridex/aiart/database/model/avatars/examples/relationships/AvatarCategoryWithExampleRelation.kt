/*
 * Room query result that pairs one example category row with the example rows whose category-id
 * column equals that category's id column.
 */
package org.cyridex.aiart.database.model.avatars.examples.relationships

import androidx.room.Embedded
import androidx.room.Relation
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleCategoryDb
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleDb

/**
 * Room fills examplesDb itself; a category with no matching examples still loads, with an empty
 * list.
 */
data class AvatarCategoryWithExampleRelation(
    @Embedded val categoryDb: AvatarExampleCategoryDb,
    @Relation(
        parentColumn = AvatarExampleCategoryDb.COLUMN_ID,
        entityColumn = AvatarExampleDb.COLUMN_CATEGORY_ID,
    )
    val examplesDb: List<AvatarExampleDb>
)
