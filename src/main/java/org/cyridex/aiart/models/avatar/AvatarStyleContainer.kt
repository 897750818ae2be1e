/*
 * Pairs an avatar style with its descriptive info as one immutable value.
 */
package org.cyridex.aiart.models.avatar

data class AvatarStyleContainer(
    val avatarStyle: AvatarStyle,
    val info: AvatarStyleInfo,
)
