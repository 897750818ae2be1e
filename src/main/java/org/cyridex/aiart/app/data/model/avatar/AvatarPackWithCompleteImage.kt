package org.cyridex.aiart.app.data.model.avatar

/**
 * A pack with the avatars made for it.
 */
data class AvatarPackWithCompleteImage(
    val avatarPack: AvatarPack,
    val completeImages: List<CompleteImage>,
)
