/*
 * Schedules avatar and video background workers on WorkManager, wrapping raw ids in typed id
 * classes and building each request through the worker's own createWorkRequest. The download job
 * is unique per pack, with KEEP, so repeated calls for a pack that already has unfinished work are
 * dropped. The gallery-save and readiness-check jobs are enqueued plainly, so each call adds
 * another job. Upload uniqueness is handed to an extension function. A flow reports whether the
 * work under the unique name "upload_avatars_photo" has finished.
 */
package org.cyridex.aiart.app.providers

import androidx.lifecycle.asFlow
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.app.workers.avatars.AvatarDownloadPhotoWorker
import org.cyridex.aiart.app.workers.avatars.SaveAllAvatarsToGalleryWorker
import org.cyridex.aiart.app.workers.avatars.SetAvatarReadinessPhotosCheckWorker
import org.cyridex.aiart.app.workers.avatars.UploadAvatarPhotoWorker
import org.cyridex.aiart.app.workers.enqueueUniqueUploadAvatarsPhotoWorkIn
import org.cyridex.aiart.app.workers.videos.SetVideosReadinessCheckWorker
import org.cyridex.aiart.interactors.providers.IWorkersInteractorsProvider
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarPackRequestId
import org.cyridex.aiart.models.videos.VideoId
import org.cyridex.aiart.models.videos.VideoRequestId
import org.cyridex.aiart.usecases.providers.IWorkersUseCasesProvider

class WorkersProvider(
    private val workManager: WorkManager,
) : IWorkersUseCasesProvider, IWorkersInteractorsProvider {

    /**
     * With packId 5 the unique name is "DOWNLOAD_AVATAR_IMAGES\_5"; "\\" in Kotlin is one literal
     * backslash. Under KEEP, a second call for pack 5 while the first is still enqueued or running
     * is ignored, even if its packRequestId differs.
     */
    override fun enqueueAvatarDownloadPhotoWorker(packId: Long, packRequestId: String) {
        workManager
            .enqueueUniqueWork(
                "DOWNLOAD_AVATAR_IMAGES\\_$packId",
                ExistingWorkPolicy.KEEP,
                AvatarDownloadPhotoWorker.createWorkRequest(AvatarPackId(packId), AvatarPackRequestId(packRequestId))
            )
    }

    /**
     * Plain enqueue: calling twice with the same id schedules two independent save jobs.
     */
    override fun enqueueSaveAllAvatarsToGalleryWorker(id: Long) {
        workManager.enqueue(SaveAllAvatarsToGalleryWorker.createWorkRequest(AvatarPackId(id)))
    }

    override fun enqueueSetAvatarReadinessPhotosCheckWorker(
        packId: Long,
        packRequestId: String,
        takeCurrentTime: Boolean,
    ) {
        // Also a plain enqueue with no unique name, so each call adds a separate readiness check
        // for the pack; takeCurrentTime is passed straight through to the request.
        workManager.enqueue(
            SetAvatarReadinessPhotosCheckWorker.createWorkRequest(AvatarPackId(packId), AvatarPackRequestId(packRequestId), takeCurrentTime)
        )
    }

    /**
     * The request is built here, but the unique work name and conflict policy are chosen inside
     * enqueueUniqueUploadAvatarsPhotoWorkIn, not in this class.
     */
    override fun enqueueUniqueWorkUploadAvatarPhotoWorker(id: Long) {
        UploadAvatarPhotoWorker.createWorkRequest(AvatarPackId(id))
            .enqueueUniqueUploadAvatarsPhotoWorkIn(workManager)
    }

    /**
     * Not unique either; isExponentialStep (a re-check after an unfinished download) counts the
     * next check's delay from now instead of from the video's own timestamp.
     */
    override fun enqueueSetVideosReadinessCheckWorker(
        videoId: VideoId,
        videoRequestId: VideoRequestId,
        isExponentialStep: Boolean,
    ) {
        workManager.enqueue(
            SetVideosReadinessCheckWorker.createWorkRequest(videoId, videoRequestId, isExponentialStep)
        )
    }

    /**
     * Each access builds a new LiveData-backed flow. Only the last WorkInfo in the list decides
     * the value: for states [SUCCEEDED, RUNNING] it emits false. WorkManager treats SUCCEEDED,
     * FAILED and CANCELLED all as finished, so a failed upload also emits true.
     */
    override val finishedAvatarsUploadPhotoWorkerFlow: Flow<Boolean>
        get() = workManager
            .getWorkInfosForUniqueWorkLiveData("upload_avatars_photo")
            .asFlow()
            .map {
                // No work info at all counts as finished
                val isUploadedWorkerFinished = it.lastOrNull()?.let { workInfo ->
                    workInfo.state.isFinished
                } ?: true

                // A value is emitted on every LiveData update, including repeats of the same
                // value, since nothing filters out duplicates.
                isUploadedWorkerFinished
            }
}
