/*
 * Holds an example's image entries and orientation; className may be null.
 */
package org.cyridex.aiart.models.avatar

data class AvatarExampleInfo(
    val id: String,
    val imagesPath: List<AvatarImage>,
    val isPortrait: Boolean,
    val className: AvatarExampleClassName?,
)
