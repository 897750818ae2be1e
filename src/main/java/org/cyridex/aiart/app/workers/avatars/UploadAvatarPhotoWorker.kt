/*
 * Uploads an avatar pack's raw images to the server and requests the pack, using a pack id taken
 * from WorkManager input data. The interactor's boolean result maps straight to WorkManager
 * success or failure. The request uses the default network constraints, and its id key must match
 * the one doWork reads.
 */
package org.cyridex.aiart.app.workers.avatars

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.cyridex.aiart.app.workers.setNetworkConstraints
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsDataInteractor
import org.cyridex.aiart.models.avatar.AvatarPackId

class UploadAvatarPhotoWorker(
    appContext: Context,
    params: WorkerParameters,
    private val avatarDataInteractor: IAvatarsDataInteractor,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val rawPackId = inputData.getLong(KEY_AVATAR_PACK_ID_EXTRA, FAILURE_ID)
        // -1 stands for a missing id; such work fails without calling the interactor.
        if (rawPackId == FAILURE_ID) return Result.failure()

        val packId = AvatarPackId(rawPackId)
        // A false result becomes Result.failure, which WorkManager does not retry. Only true leads
        // to success.
        return when (avatarDataInteractor.uploadAvatarRawImagesToServerAndRequestPack(packId)) {
            true -> Result.success()
            false -> Result.failure()
        }
    }

    companion object {

        private const val KEY_AVATAR_PACK_ID_EXTRA = "KEY_AVATAR_PACK_ID"

        private const val FAILURE_ID = -1L

        fun createWorkRequest(packId: AvatarPackId): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<UploadAvatarPhotoWorker>()
                .setNetworkConstraints()
                .setInputData(
                    workDataOf(
                        KEY_AVATAR_PACK_ID_EXTRA to packId.value,
                    ),
                ).build()
        }
    }
}
