/*
 * Serializable request body that pairs a Long pack id with a non-null image string.
 */
package org.cyridex.aiart.api.request.avatars

import kotlinx.serialization.Serializable

@Serializable
class AvatarImageRequest(
    val packId: Long,
    val base64RawImage: String
)
