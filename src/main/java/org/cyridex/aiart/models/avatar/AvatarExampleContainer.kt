/*
 * Pairs an avatar example with its detailed info record.
 */
package org.cyridex.aiart.models.avatar

data class AvatarExampleContainer(
    val avatarExample: AvatarExample,
    val info: AvatarExampleInfo,
)
