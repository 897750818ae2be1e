/*
 * Pairs one avatar pack row with its list of raw image rows in a single immutable value.
 */
package org.cyridex.aiart.database.model.avatars.relationships

import org.cyridex.aiart.database.model.avatars.AvatarPackDb
import org.cyridex.aiart.database.model.avatars.RawImageDb

data class AvatarPackWithRawImageRelation(
    val avatarPackDb: AvatarPackDb,
    val rawImagesDb: List<RawImageDb>
)
