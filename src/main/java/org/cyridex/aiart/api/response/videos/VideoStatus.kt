/*
 * Maps the service's snake_case status strings to enum constants through SerialName.
 */
package org.cyridex.aiart.api.response.videos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Readiness of an uploaded video as the video service reports it.
 */
@Serializable
enum class VideoStatus {
    /**
     * The wire value comes from SerialName, not the constant name: renaming a constant keeps the
     * wire value, while editing a SerialName changes what is decoded.
     */
    @SerialName("not_found") NOT_FOUND,
    @SerialName("in_queue") IN_QUEUE,
    @SerialName("in_progress") IN_PROGRESS,
    @SerialName("done") DONE,
    @SerialName("failed") FAILED,
}
