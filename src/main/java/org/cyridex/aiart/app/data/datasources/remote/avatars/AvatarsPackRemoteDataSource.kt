/*
 * Connects avatar pack operations to RemoteManager and WorkManager. Lookups convert the string
 * request id to a Long and pass RemoteManager's Result through. The upload creates a tune from raw
 * image paths and forwards progress to the callback. Scheduling only enqueues a background worker
 * for the pack.
 */
package org.cyridex.aiart.app.data.datasources.remote.avatars

import androidx.work.WorkManager
import org.cyridex.aiart.api.RemoteManager
import org.cyridex.aiart.api.response.avatars.CreateTuneResponse
import org.cyridex.aiart.api.response.avatars.TunePromptsResponse
import org.cyridex.aiart.api.response.avatars.TuneResponse
import org.cyridex.aiart.app.data.interactors.AvatarProgressCallback
import org.cyridex.aiart.app.data.model.avatar.RawImagePath
import org.cyridex.aiart.app.data.workers.avatars.UploadAvatarPhotoWorker

class AvatarsPackRemoteDataSource(
    private val remoteManager: RemoteManager,
    private val workManager: WorkManager,
) : IAvatarsPackRemoteDataSource {

    override suspend fun loadCompleteImagesByRequestId(requestId: String): Result<TuneResponse> {
        // requestId must parse as a Long. Otherwise toLong throws NumberFormatException instead of
        // returning a failed Result.
        return remoteManager.getFineTuneById(requestId.toLong())
    }

    override suspend fun loadTunePromptsByRequestId(requestId: String): Result<List<TunePromptsResponse>> {
        return remoteManager.getTunePromptsById(requestId.toLong())
    }

    override suspend fun uploadAvatarPhoto(
        packId: Long,
        className: String,
        rawImagePaths: List<RawImagePath>,
        isBranchFastEnable: Boolean,
        avatarProgressCallback: AvatarProgressCallback
    ): Result<CreateTuneResponse> {
        // packId is not sent here. Each RawImagePath is unwrapped to its value, and progress goes
        // to the callback's update method.
        return remoteManager.createTune(
            className = className,
            rawImagesPath = rawImagePaths.map { it.value },
            isBranchFastEnable = isBranchFastEnable,
            progressCallback = avatarProgressCallback::update
        )
    }

    override suspend fun startUploadAvatarPhotos(packId: Long) {
        // Enqueueing returns without waiting for the worker to run or finish.
        val workRequest = UploadAvatarPhotoWorker.createWorkRequest(packId)
        workManager.enqueue(workRequest)
    }
}
