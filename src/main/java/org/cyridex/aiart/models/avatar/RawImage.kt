/*
 * Describes one image of a pack, with its path and upload flag.
 */
package org.cyridex.aiart.models.avatar

/**
 * The id defaults to 0 when the caller omits it.
 */
data class RawImage(
    val id: RawImageId = RawImageId(0L),
    val packId: AvatarPackId,
    val path: RawImagePath,
    val isUploaded: Boolean
)
