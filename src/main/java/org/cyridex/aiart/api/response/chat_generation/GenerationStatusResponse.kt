/*
 * Serializable states a generation can report: queued, in progress, or done.
 */
package org.cyridex.aiart.api.response.chat_generation

import kotlinx.serialization.Serializable

@Serializable
internal enum class GenerationStatusResponse {

    IN_QUEUE,
    IN_PROGRESS,
    DONE
}
