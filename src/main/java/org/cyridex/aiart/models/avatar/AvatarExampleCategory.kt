package org.cyridex.aiart.models.avatar

/**
 * Representation of a given example category
 */
data class AvatarExampleCategory(
    val id: AvatarExampleCategoryId,
    val title: String,
    val isPortrait: Boolean,
    val examples: List<AvatarExample>,
)
