/*
 * Contract for the avatar pack remote side: loading tune prompts and finished images by request
 * id, uploading photos to create a tune with progress reports, and scheduling that upload in the
 * background.
 */
package org.cyridex.aiart.app.data.datasources.remote.avatars

import org.cyridex.aiart.api.response.avatars.CreateTuneResponse
import org.cyridex.aiart.api.response.avatars.TunePromptsResponse
import org.cyridex.aiart.api.response.avatars.TuneResponse
import org.cyridex.aiart.app.data.interactors.AvatarProgressCallback
import org.cyridex.aiart.app.data.model.avatar.RawImagePath

interface IAvatarsPackRemoteDataSource {
    suspend fun loadTunePromptsByRequestId(requestId: String): Result<List<TunePromptsResponse>>
    suspend fun loadCompleteImagesByRequestId(requestId: String): Result<TuneResponse>
    suspend fun uploadAvatarPhoto(
        packId: Long,
        className: String,
        rawImagePaths: List<RawImagePath>,
        isBranchFastEnable: Boolean,
        avatarProgressCallback: AvatarProgressCallback,
    ): Result<CreateTuneResponse>

    /**
     * Schedules the upload for the given pack rather than running it, so it can return before any
     * photo is sent.
     */
    suspend fun startUploadAvatarPhotos(packId: Long)
}
