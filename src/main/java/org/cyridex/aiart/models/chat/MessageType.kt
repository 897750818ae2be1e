/*
 * Enumerates eight message kinds: plain and rich text, two error forms, and generation stages.
 */
package org.cyridex.aiart.models.chat

enum class MessageType {
    TEXT,
    TEXT_RICH,
    ERROR,
    ERROR_WITH_ACTION,
    GENERATION_REQUEST,
    GENERATION_PROGRESS,
    GENERATION_RESULT,
    GENERATION_RESULT_IN_PROGRESS,
}
