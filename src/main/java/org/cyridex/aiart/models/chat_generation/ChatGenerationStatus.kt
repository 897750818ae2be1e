/*
 * Lists generation record states; each constant's value string matches its own name, so DONE has
 * value "DONE".
 */
package org.cyridex.aiart.models.chat_generation

enum class ChatGenerationStatus(val value: String) {
    IN_QUEUE(value = "IN_QUEUE"),
    IN_PROGRESS(value = "IN_PROGRESS"),
    DONE(value = "DONE"),
    FAILED(value = "FAILED"),
    NOT_FOUND(value = "NOT_FOUND")
}
