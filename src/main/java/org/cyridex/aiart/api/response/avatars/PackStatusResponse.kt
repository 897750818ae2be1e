/*
 * Decodes a pack status reply: a list of image descriptions, a status, and optional details that
 * default to null when the key is absent.
 */
package org.cyridex.aiart.api.response.avatars

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PackStatusResponse(
    val response: List<PackDescription>,
    val status: AvatarPackStatus,
    val details: String? = null,
) {
    @Serializable
    data class PackDescription(
        @SerialName("image_path")
        val imagePath: String,
        val name: String,
        val nsfw: Boolean,
    )

    /**
     * Decoding fails on any status string that does not exactly match one of these constant names.
     */
    @Serializable
    enum class AvatarPackStatus {
        NOT_FOUND,
        IN_QUEUE,
        IN_PROGRESS,
        DONE,
        FAILED,
    }
}
