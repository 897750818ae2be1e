/*
 * Runs as a WorkManager job that takes a pack id and a request id, checks that every tune prompt
 * of the pack is trained and has finished images, stores those images, and then starts the
 * download use case. createWorkRequest writes both ids into input data under the keys that doWork
 * reads back. Missing input ends in plain failure. Load errors, untrained prompts and a Retry
 * result all go through updateAlarm, which also returns failure.
 */
package org.cyridex.aiart.app.data.workers.avatars

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.AppLog
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId
import org.cyridex.aiart.app.data.model.avatar.AvatarPackRequestId
import org.cyridex.aiart.app.data.model.avatar.CompleteImage
import org.cyridex.aiart.app.data.usecases.avatars.IDownloadCompleteAvatarImagesUseCase
import org.cyridex.aiart.app.data.usecases.avatars.IDownloadCompleteAvatarImagesUseCase.DownloadResult.Complete
import org.cyridex.aiart.app.data.usecases.avatars.IDownloadCompleteAvatarImagesUseCase.DownloadResult.Retry
import org.cyridex.aiart.app.repository.IAvatarsPackRepository

class AvatarDownloadPhotoWorker(
    appContext: Context,
    params: WorkerParameters,
    private val downloadCompleteAvatarImagesUseCase: IDownloadCompleteAvatarImagesUseCase,
    private val avatarRepository: IAvatarsPackRepository,
) : CoroutineWorker(appContext, params) {

  /**
   * Returns success only when the use case answers Complete. Every other path returns
   * Result.failure, so WorkManager does not rerun this request itself.
   */
  override suspend fun doWork(): Result {
    // A stored -1 cannot be told apart from a missing key, so a pack id of -1 also fails the job.
    val packId = inputData.getLong(KEY_AVATAR_PACK_ID_EXTRA, FAILURE_ID).takeIf { it != FAILURE_ID }
      ?: return Result.failure()
    val packRequestId = inputData.getString(KEY_AVATAR_PACK_REQUEST_ID_EXTRA)
      ?.let(::AvatarPackRequestId)
      ?: return Result.failure()
    val packIdWrapped = AvatarPackId(packId)

    AppLog.log("TUNE: start load prompts with pack id -> ${packId} and request id -> ${packRequestId.value}")
    val prompts = avatarRepository.loadTunePromptsByRequestId(packIdWrapped.value, packRequestId.value)
      .getOrElse {
        return updateAlarm(packIdWrapped, packRequestId)
      }

    AppLog.log("TUNE: count of promts -> ${prompts.size}")

    // all is true for an empty list, so zero prompts take the trained branch and an empty image
    // list is saved.
    val allPhotosTrained = prompts.all { it.isTrained && it.completeImages.isNotEmpty() }

    AppLog.log("TUNE: is trained all -> $allPhotosTrained")

    if (allPhotosTrained) {
      // Collect the complete images of every prompt in parallel, then flatten them into one list
      val completeImages: List<CompleteImage> = coroutineScope {
        prompts.map {
          async(Dispatchers.IO) {
            it.completeImages
          }
        }.awaitAll()
      }.flatten()

      AppLog.log("TUNE: completeImages count -> ${completeImages.size}")
      // Images are saved before the download use case runs, so they stay stored even when it
      // answers Retry.
      avatarRepository.saveCompleteImages(completeImages)

      return when (downloadCompleteAvatarImagesUseCase(packIdWrapped.value, packRequestId.value)) {
        Complete -> Result.success()
        Retry -> {
          avatarRepository.removePackByPackId(packIdWrapped.value)
          updateAlarm(packIdWrapped, packRequestId)
        }
      }
    } else {
      return updateAlarm(packIdWrapped, packRequestId)
    }
  }

  private suspend fun updateAlarm(
    packId: AvatarPackId,
    packRequestId: AvatarPackRequestId,
  ): Result {
    AppLog.log("TUNE: smth goes wrong, update alarm")
    // Every caller passes true here. The worker reports failure afterwards whatever this call
    // does.
    avatarRepository.setupAvatarReadinessPhotos(packId.value, packRequestId.value, true)

    return Result.failure()
  }

  companion object {
    /**
     * The keys used here must stay identical to the getLong and getString reads in doWork, or
     * every run fails at input parsing.
     */
    fun createWorkRequest(
      packId: AvatarPackId,
      packRequestId: AvatarPackRequestId,
    ) = OneTimeWorkRequest.Builder(AvatarDownloadPhotoWorker::class.java)
      .setInputData(
        Data.Builder()
          .put(KEY_AVATAR_PACK_ID_EXTRA, packId.value)
          .put(KEY_AVATAR_PACK_REQUEST_ID_EXTRA, packRequestId.value)
          .build()
      )
      .build()

    private const val FAILURE_ID = -1L

    private const val KEY_AVATAR_PACK_ID_EXTRA = "KEY_AVATAR_PACK_ID"
    private const val KEY_AVATAR_PACK_REQUEST_ID_EXTRA = "KEY_AVATAR_PACK_REQUEST_ID"
  }
}
