/*
 * Holds whether a style is pose-controlled, plus optional descriptive text that may be null.
 */
package org.cyridex.aiart.models.avatar

data class AvatarStyleInfo(
    val isPoseControlled: Boolean,
    val info: String?,
)
