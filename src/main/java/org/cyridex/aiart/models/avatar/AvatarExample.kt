package org.cyridex.aiart.models.avatar

/**
 * Representation of a given example for a given style
 */
data class AvatarExample(
    val id: String,
    val categoryId: AvatarExampleCategoryId,
    val styleId: AvatarStyleId,
    val title: String,
    val previewPath: String,
)
