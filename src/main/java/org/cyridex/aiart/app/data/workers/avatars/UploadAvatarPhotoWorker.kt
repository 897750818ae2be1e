/*
 * Uploads the raw photos of one avatar pack in the background. createWorkRequest stores the pack
 * id in the input data and adds the connected-network constraints. doWork reads the id back and
 * passes the upload to the avatars data interactor.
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
import org.cyridex.aiart.app.data.workers.setConnectedNetworkConstraints

private const val KEY_AVATAR_PACK_ID_EXTRA = "KEY_AVATAR_PACK_ID"

private const val FAILURE_ID = -1L

class UploadAvatarPhotoWorker(
  appContext: Context,
  params: WorkerParameters,
  private val avatarDataInteractor: IAvatarsDataInteractor,
) : CoroutineWorker(appContext, params) {

  companion object {
    fun createWorkRequest(packId: AvatarPackId): OneTimeWorkRequest {
      val data = workDataOf(KEY_AVATAR_PACK_ID_EXTRA to packId.value)

      return OneTimeWorkRequestBuilder<UploadAvatarPhotoWorker>()
        .setInputData(data)
        .setConnectedNetworkConstraints()
        .build()
    }
  }

  override suspend fun doWork(): Result {
    val packIdValue = inputData.getLong(
      KEY_AVATAR_PACK_ID_EXTRA,
      FAILURE_ID,
    )

    // A missing id cannot appear on a later run, because the input data stays fixed, so the work
    // fails outright instead of retrying.
    if (packIdValue == FAILURE_ID) return Result.failure()

    val packId = AvatarPackId(packIdValue)

    val isPhotosUploaded = avatarDataInteractor.uploadAvatarRawImagesToServer(packId)

    // A false result asks WorkManager to run the work again later under its backoff policy, with
    // the same input data.
    return if (isPhotosUploaded) Result.success() else Result.retry()
  }
}
