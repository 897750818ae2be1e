package org.cyridex.aiart.api.response.videos

import kotlinx.serialization.Serializable

/**
 * Readiness of a video request; link is set once the video is done.
 */
@Serializable
data class CheckVideoReadinessResponse(
    val status: VideoStatus,
    val link: String? = null,
)
