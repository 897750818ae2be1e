/*
 * One image path, tagged with the id of its avatar example.
 */
package org.cyridex.aiart.models.avatar

data class AvatarImage(
    val avatarExampleId: String,
    val path: String,
)
