/*
 * Describes one avatar style; info is nullable, so callers must handle its absence.
 */
package org.cyridex.aiart.models.avatar

data class AvatarStyle(
    val id: String,
    val styleId: AvatarStyleId,
    val previewPath: String,
    val title: String,
    val info: String?,
)
