package org.cyridex.aiart.app.data.model.avatar

/**
 * One tune prompt of a pack with the images made from it; isTrainedAt tells whether training is
 * done.
 */
data class AvatarImageTunePrompts(
    val id: AvatarImageTunePromptsId,
    val packId: AvatarPackId,
    val isTrainedAt: Boolean,
    val tuneId: AvatarPackRequestId,
    val completeImages: List<CompleteImage>,
)
