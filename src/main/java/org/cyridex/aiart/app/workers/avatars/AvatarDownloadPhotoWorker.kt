/*
 * A WorkManager coroutine worker that checks whether the server has finished generating an avatar
 * pack and, once it has, downloads the finished images. createWorkRequest stores a local pack id
 * and a request id in the input data, and doWork reads them back under the same keys. doWork then
 * loads the local pack, asks the server for its status and branches. Pending outcomes and
 * retryable outcomes enqueue another readiness-check worker through WorkersProvider. A failed pack
 * is trashed and tracked. A finished pack gets its images saved, a notification, a generation
 * registration and a download.
 */
package org.cyridex.aiart.app.workers.avatars

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.cyridex.aiart.analytics.trackers.special.IAvatarsEventsTracker
import org.cyridex.aiart.app.providers.WorkersProvider
import org.cyridex.aiart.app.workers.setNetworkConstraints
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsDataInteractor
import org.cyridex.aiart.interactors.managers.IAvatarsGenerationManager
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarPackRequestId
import org.cyridex.aiart.models.avatar.PackStatus
import org.cyridex.aiart.usecases.cases.avatars.IDownloadCompleteAvatarImagesUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarPackByIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.ISetNeedShowSomethingWrongMessageByAvatarsUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdateAvatarPackStatusToTrashUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAvatarsTestGroupNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IAddOneAvatarGenerationCountUseCase
import logging.Logger

class AvatarDownloadPhotoWorker(
    appContext: Context,
    params: WorkerParameters,
    private val workersProvider: WorkersProvider,
    private val getAvatarPackByIdUseCase: IGetAvatarPackByIdUseCase,
    private val downloadCompleteAvatarImagesUseCase: IDownloadCompleteAvatarImagesUseCase,
    private val avatarsDataInteractor: IAvatarsDataInteractor,
    private val addOneAvatarCountUseCase: IAddOneAvatarGenerationCountUseCase,
    private val updateAvatarPackStatusToTrashUseCase: IUpdateAvatarPackStatusToTrashUseCase,
    private val setNeedShowSomethingWrongMessageByAvatarsUseCase: ISetNeedShowSomethingWrongMessageByAvatarsUseCase,
    private val trackerAvatars: IAvatarsEventsTracker,
    private val getAvatarsTestGroupNameUseCase: IGetAvatarsTestGroupNameUseCase,
    private val avatarsGenerationManager: IAvatarsGenerationManager,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // FAILURE_ID is the default for a missing key, so absent input reads as -1, takeIf turns
        // it into null and the run fails without touching any use case.
        val rawPackId = inputData.getLong(KEY_AVATAR_PACK_ID_EXTRA, FAILURE_ID)
            .takeIf { it != FAILURE_ID }
            ?: return Result.failure()
        val rawRequestId = inputData.getString(KEY_AVATAR_PACK_REQUEST_ID_EXTRA)
            ?: return Result.failure()
        val requestId = AvatarPackRequestId(rawRequestId)
        val packId = AvatarPackId(rawPackId)

        Logger.log()
        val avatarPack = getAvatarPackByIdUseCase(packId)
        // A pack already marked DOWNLOAD_PHOTOS_SUCCESSFULLY skips every server call, so re-runs
        // after success do nothing.
        if (avatarPack.status == AvatarPack.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY) {
            return Result.success() // already finished
        }

        // Without a server id the status request cannot be made, so the run fails without
        // scheduling a re-check.
        val avatarPackId = avatarPack.packServerId ?: return Result.failure()
        val packStatusResult = avatarsDataInteractor.requestPackStatus(packId, avatarPackId)

        // A failed status request is treated like a pack still in progress: a new check is
        // scheduled instead of trashing the pack.
        if (packStatusResult.isFailure) {
            return updateAlarm(packId, requestId)
        }

        val packStatus = packStatusResult.getOrThrow()

        // Only DONE falls through to the download step below; every other status returns from
        // inside this when.
        when (packStatus.status) {
            PackStatus.AvatarPackStatus.IN_QUEUE,
            PackStatus.AvatarPackStatus.IN_PROGRESS,
                -> return updateAlarm(packId, requestId)
            PackStatus.AvatarPackStatus.DONE -> {
                // Image records are saved before downloadCompleteAvatarImagesUseCase is called
                // with the same packId. Until the pack reaches DOWNLOAD_PHOTOS_SUCCESSFULLY, each
                // rescheduled run repeats this branch, including the notification and
                // registerAvatarGeneration.
                val completeAvatars = avatarsDataInteractor.saveCompleteImages(
                    packId,
                    packStatus.completeImages,
                )

                Logger.log(completeAvatars.size)

                notifyImmediatelyAboutAvatarsCompleted()

                avatarsGenerationManager.registerAvatarGeneration()
            }

            PackStatus.AvatarPackStatus.NOT_FOUND,
            PackStatus.AvatarPackStatus.FAILED,
                -> return doFailedAvatarPack(packId, requestId, avatarPackId.value)
        }

        // Only Complete ends the chain with success and a server-success event. PartiallyComplete
        // and Retry reschedule, and the next run requests the status again before downloading.
        when (downloadCompleteAvatarImagesUseCase(packId, requestId.value)) {
            IDownloadCompleteAvatarImagesUseCase.DownloadResult.Complete -> {
                trackerAvatars.trackAvatarServerSuccess(
                    avatarsTestGroup = getAvatarsTestGroupNameUseCase(),
                    requestId = requestId.value,
                    packId = avatarPackId.value,
                )
                return Result.success()
            }

            IDownloadCompleteAvatarImagesUseCase.DownloadResult.PartiallyComplete,
            IDownloadCompleteAvatarImagesUseCase.DownloadResult.Retry,
                -> return updateAlarm(packId, requestId)
        }
    }

    /**
     * Returns success although the pack failed, so nothing further is enqueued. The failure is
     * recorded instead through the trash status, an added generation count and the something-wrong
     * message flag.
     */
    private suspend fun doFailedAvatarPack(
        packId: AvatarPackId,
        requestId: AvatarPackRequestId,
        avatarPackId: String,
    ): Result {
        // Tracking runs first, with the server-side pack id string rather than the local id.
        trackerAvatars.trackAvatarServerFail(
            avatarsTestGroup = getAvatarsTestGroupNameUseCase(),
            requestId = requestId.value,
            packId = avatarPackId,
        )

        updateAvatarPackStatusToTrashUseCase(packId)

        addOneAvatarCountUseCase()

        avatarsGenerationManager.registerAvatarGeneration()

        setNeedShowSomethingWrongMessageByAvatarsUseCase(true)

        return Result.success()
    }

    private fun notifyImmediatelyAboutAvatarsCompleted() {
        avatarsDataInteractor.notifyImmediatelyWhenAvatarsCompleted()
    }

    // Schedules another readiness check and reports this run as failed
    private fun updateAlarm(packId: AvatarPackId, requestId: AvatarPackRequestId): Result {
        Logger.log()
        // takeCurrentTime = true counts the next check's delay from now, not from the pack's
        // creation time, so a re-check does not fire at once.
        workersProvider.enqueueSetAvatarReadinessPhotosCheckWorker(
            packId = packId.value,
            packRequestId = requestId.value,
            takeCurrentTime = true,
        )
        // Failure ends this request without a WorkManager retry; the only follow-up is the
        // readiness-check worker enqueued above.
        return Result.failure()
    }

    companion object {
        /**
         * Public so callers outside the class can refer to this work by name.
         */
        const val WORK_NAME: String = "DOWNLOAD_AVATAR_IMAGES"

        private const val FAILURE_ID = -1L

        /**
         * These keys must match between createWorkRequest and doWork; a mismatch makes every run
         * fail at the first lines of doWork.
         */
        private const val KEY_AVATAR_PACK_ID_EXTRA = "KEY_AVATAR_PACK_ID"
        private const val KEY_AVATAR_PACK_REQUEST_ID_EXTRA = "KEY_AVATAR_PACK_REQUEST_ID"

        fun createWorkRequest(
            packId: AvatarPackId,
            packRequestId: AvatarPackRequestId,
        ): OneTimeWorkRequest {
            val data = workDataOf(
                KEY_AVATAR_PACK_ID_EXTRA to packId.value,
                KEY_AVATAR_PACK_REQUEST_ID_EXTRA to packRequestId.value,
            )

            // The request carries only the two ids, with network constraints from the shared
            // workers extension.
            return OneTimeWorkRequestBuilder<AvatarDownloadPhotoWorker>()
                .setNetworkConstraints()
                .setInputData(data)
                .build()
        }
    }
}
