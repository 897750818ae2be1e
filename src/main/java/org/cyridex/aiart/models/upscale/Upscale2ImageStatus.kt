/*
 * Lists the upscale statuses, each carrying its own name as a string value.
 */
package org.cyridex.aiart.models.upscale

enum class Upscale2ImageStatus(val value: String) {
    IN_QUEUE( "IN_QUEUE"),
    IN_PROGRESS("IN_PROGRESS"),
    DONE("DONE"),
    FAILED("FAILED"),
    NOT_FOUND("NOT_FOUND")
}
