package org.cyridex.aiart.api.response.videos

import kotlinx.serialization.Serializable

/**
 * Answer to a video upload; id is the request id later polled for readiness.
 */
@Serializable
data class UploadVideoResponse(
    val id: String,
)
