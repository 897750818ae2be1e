package org.cyridex.aiart.api.response.avatars

/**
 * The id the server gave to an uploaded avatar photo of a pack.
 */
data class AvatarImageResponse(
    val packId: Long,
    val id: String,
)
