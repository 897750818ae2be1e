/*
 * Separate from Video.Status, it names five states: not found, queued, in progress, done and
 * failed.
 */
package org.cyridex.aiart.models.videos

enum class VideoStatus {
    NOT_FOUND,
    IN_QUEUE,
    IN_PROGRESS,
    DONE,
    FAILED
}
