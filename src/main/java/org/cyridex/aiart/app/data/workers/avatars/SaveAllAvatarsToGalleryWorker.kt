/*
 * Runs one avatar pack's save-to-gallery action as a WorkManager job. createWorkRequest stores the
 * pack id under the key doWork reads. doWork fails when that id is missing; otherwise it passes a
 * SaveAllToGallery option for the pack to the interactor's makeAvatarOption.
 */
package org.cyridex.aiart.app.data.workers.avatars

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.cyridex.aiart.app.data.interactors.IAvatarsDataInteractor
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId

class SaveAllAvatarsToGalleryWorker(
    appContext: Context,
    params: WorkerParameters,
    private val avatarInteractor: IAvatarsDataInteractor,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // An absent key yields the -1 default, so a pack id of -1 is indistinguishable from a
        // missing one.
        val id = inputData.getLong(KEY_AVATAR_PACK_ID_EXTRA, FAILURE_ID)

        if (id == FAILURE_ID) {
            return Result.failure()
        }

        val avatarPackId = AvatarPackId(id)

        // Success is returned once this call completes; nothing it produces is inspected.
        avatarInteractor.makeAvatarOption(
            IAvatarsDataInteractor.AvatarOption.SaveAllToGallery(avatarPackId),
        )

        return Result.success()
    }

    companion object {
        private const val KEY_AVATAR_PACK_ID_EXTRA: String = "KEY_AVATAR_PACK_ID"

        private const val FAILURE_ID = -1L

        fun createWorkRequest(packId: AvatarPackId): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<SaveAllAvatarsToGalleryWorker>()
                .setInputData(workDataOf(KEY_AVATAR_PACK_ID_EXTRA to packId.value))
                .build()
        }
    }
}
