/*
 * Groups one small-pack style with its matching info record.
 */
package org.cyridex.aiart.models.avatar

data class AvatarSmallPackStyleContainer(
    val avatarSmallPackStyle: AvatarSmallPackStyle,
    val info: AvatarSmallPackStyleInfo,
)
