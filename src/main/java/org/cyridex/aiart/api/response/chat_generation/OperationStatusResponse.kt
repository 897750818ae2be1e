/*
 * Decodes an operation's status string, and only the exact uppercase values IN_QUEUE, IN_PROGRESS
 * and DONE map to constants.
 */
package org.cyridex.aiart.api.response.chat_generation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OperationStatusResponse {
    @SerialName("IN_QUEUE") IN_QUEUE,
    @SerialName("IN_PROGRESS") IN_PROGRESS,
    @SerialName("DONE") DONE
}
