package org.cyridex.aiart.app.data.model.avatar

/**
 * A pack with the user's photos picked for it.
 */
data class AvatarPackWithRawImage(
    val avatarPack: AvatarPack,
    val rawImages: List<RawImage>,
)
