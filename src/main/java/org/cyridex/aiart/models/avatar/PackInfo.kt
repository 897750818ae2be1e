/*
 * Groups a pack's request id, server id and estimated time.
 */
package org.cyridex.aiart.models.avatar

data class PackInfo(
    val requestId: AvatarPackRequestId,
    val packId: AvatarPackServerId,
    val estimatedTime: AvatarPackEstimatedTime,
)
