/*
 * Pairs one avatar pack with the list of its complete images.
 */
package org.cyridex.aiart.models.avatar

data class AvatarPackWithCompleteImage(
    val avatarPack: AvatarPack,
    val completeImages: List<CompleteImage>,
)
