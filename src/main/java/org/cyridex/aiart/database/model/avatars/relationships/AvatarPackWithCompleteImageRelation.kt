/*
 * Pairs one avatar pack row with its list of complete image rows, so both travel as one immutable
 * value.
 */
package org.cyridex.aiart.database.model.avatars.relationships

import org.cyridex.aiart.database.model.avatars.AvatarPackDb
import org.cyridex.aiart.database.model.avatars.CompleteImageDb

data class AvatarPackWithCompleteImageRelation(
    val avatarPackDb: AvatarPackDb,
    val completeImagesDb: List<CompleteImageDb>
)
