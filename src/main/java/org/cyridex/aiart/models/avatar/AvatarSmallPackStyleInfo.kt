/*
 * Holds a style id with a non-null pose-control flag, unlike AvatarSmallPackStyle's nullable one.
 */
package org.cyridex.aiart.models.avatar

data class AvatarSmallPackStyleInfo(
    val styleId: AvatarStyleId,
    val isPoseControlled: Boolean,
)
