/*
 * Pairs one avatar pack with the list of its raw images.
 */
package org.cyridex.aiart.models.avatar

data class AvatarPackWithRawImage(
    val avatarPack: AvatarPack,
    val rawImages: List<RawImage>,
)
