package org.cyridex.aiart.api.response.avatars

/**
 * The image urls made for one avatar request.
 */
data class AvatarCompleteImageResponse(
    val requestId: String,
    val urls: List<String>,
)
