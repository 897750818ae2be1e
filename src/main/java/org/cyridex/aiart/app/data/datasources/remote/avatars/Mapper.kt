/*
 * Converts avatar API responses into domain models: a created tune becomes its request id, and
 * tune or prompt responses become lists of CompleteImage. Every image is tagged with the pack id
 * passed in by the caller, because the responses themselves carry no pack id.
 */
package org.cyridex.aiart.app.data.datasources.remote.avatars

import org.cyridex.aiart.api.response.avatars.CreateTuneResponse
import org.cyridex.aiart.api.response.avatars.TunePromptsResponse
import org.cyridex.aiart.api.response.avatars.TuneResponse
import org.cyridex.aiart.app.data.model.avatar.AvatarImageTunePrompts
import org.cyridex.aiart.app.data.model.avatar.AvatarImageTunePromptsId
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId
import org.cyridex.aiart.app.data.model.avatar.AvatarPackRequestId
import org.cyridex.aiart.app.data.model.avatar.CompleteImage
import org.cyridex.aiart.app.data.model.avatar.CompleteImageUrl

internal fun CreateTuneResponse.toDomain(): AvatarPackRequestId {
    return AvatarPackRequestId(value = this.id.toString())
}

/**
 * Each image URL becomes one CompleteImage, in the same order as in the response; an empty images
 * list gives an empty result.
 */
internal fun TuneResponse.toDomain(packId: AvatarPackId): List<CompleteImage> {
    return this.images.map { imageUrl ->
        CompleteImage(
            type = packId,
            imageUrl = CompleteImageUrl(value = imageUrl),
        )
    }
}

/**
 * isTrainedAt is true only when trainedAt is non-null and not blank, so an empty or whitespace
 * value counts as untrained. tuneId is turned into a string the same way CreateTuneResponse.id is,
 * so both paths give matching AvatarPackRequestId values.
 */
internal fun List<TunePromptsResponse>.toDomain(packId: AvatarPackId): List<AvatarImageTunePrompts> {
    return this.map { tunePrompts ->
        AvatarImageTunePrompts(
            id = AvatarImageTunePromptsId(value = tunePrompts.id),
            packId = packId,
            isTrainedAt = !tunePrompts.trainedAt.isNullOrBlank(),
            tuneId = AvatarPackRequestId(value = tunePrompts.tuneId.toString()),
            completeImages = tunePrompts.images.map {
                CompleteImage(
                    type = packId,
                    imageUrl = CompleteImageUrl(value = it),
                )
            },
        )
    }
}
