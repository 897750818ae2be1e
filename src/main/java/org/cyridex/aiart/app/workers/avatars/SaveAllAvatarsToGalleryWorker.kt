/*
 * Runs the save-all-to-gallery option of the avatars options interactor for one avatar pack, whose
 * id arrives through WorkManager input data. createWorkRequest stores the id under the same key
 * that doWork reads, so the two must stay in step.
 */
package org.cyridex.aiart.app.workers.avatars

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.cyridex.aiart.app.workers.setNetworkConstraints
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsOptionsInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsOptionsInteractor.AvatarOption
import org.cyridex.aiart.models.avatar.AvatarPackId

class SaveAllAvatarsToGalleryWorker(
    appContext: Context,
    params: WorkerParameters,
    private val avatarInteractor: IAvatarsOptionsInteractor,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val rawPackId = inputData.getLong(KEY_AVATAR_PACK_ID_EXTRA, FAILURE_ID)
        // -1 is the default for a missing key, so a request built without an id ends as failure
        // before the interactor is called.
        if (rawPackId == FAILURE_ID) return Result.failure()

        val packId = AvatarPackId(rawPackId)
        avatarInteractor.makeAvatarOption(
            AvatarOption.SaveAllToGallery(id = packId)
        )

        // Success is returned whenever makeAvatarOption returns without throwing; nothing it
        // returns is inspected.
        return Result.success()
    }

    companion object {

        private const val KEY_AVATAR_PACK_ID_EXTRA = "KEY_AVATAR_PACK_ID"

        private const val FAILURE_ID = -1L

        fun createWorkRequest(packId: AvatarPackId): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<SaveAllAvatarsToGalleryWorker>()
                .setNetworkConstraints(false)
                .setInputData(
                    workDataOf(
                        KEY_AVATAR_PACK_ID_EXTRA to packId.value
                    )
                )
                .build()
        }
    }

}
