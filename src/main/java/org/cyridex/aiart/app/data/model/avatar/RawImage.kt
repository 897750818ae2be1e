/*
 * Records one local image file, its avatar pack, and whether it was uploaded.
 */
package org.cyridex.aiart.app.data.model.avatar

/**
 * Only the id has a default (zero); the other fields are required.
 */
data class RawImage(
    val id: RawImageId = RawImageId(
        value = 0L,
    ),

    val packId: AvatarPackId,

    val path: RawImagePath,

    val isUploaded: Boolean,
)
