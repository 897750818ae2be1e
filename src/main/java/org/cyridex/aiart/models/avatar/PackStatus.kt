/*
 * Pairs a pack's local and server ids with its completed images and current status.
 */
package org.cyridex.aiart.models.avatar

data class PackStatus(
    val packId: AvatarPackId,
    val packServerId: AvatarPackServerId,
    val completeImages: List<CompleteImage>,
    val status: AvatarPackStatus,
) {
    /**
     * Lists the five states a pack's status can take.
     */
    enum class AvatarPackStatus {
        NOT_FOUND,
        IN_QUEUE,
        IN_PROGRESS,
        DONE,
        FAILED,
    }
}
