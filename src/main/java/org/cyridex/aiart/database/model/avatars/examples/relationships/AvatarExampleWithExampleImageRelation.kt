/*
 * Room query result that pairs one avatar example row with the image rows whose pack-id column
 * equals that example's id column.
 */
package org.cyridex.aiart.database.model.avatars.examples.relationships

import androidx.room.Embedded
import androidx.room.Relation
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleDb
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleImageDb

/**
 * The join key on the image side is its pack-id column; changing either constant's value changes
 * which images are matched.
 */
data class AvatarExampleWithExampleImageRelation(
    @Embedded val avatarExampleDb: AvatarExampleDb,
    @Relation(
        parentColumn = AvatarExampleDb.COLUMN_ID,
        entityColumn = AvatarExampleImageDb.COLUMN_PACK_ID,
    )
    val exampleImagesDb: List<AvatarExampleImageDb>,
)
