/*
 * Schedules background workers for avatar photo packs and video requests. Avatar download and
 * readiness work is keyed by packId plus packRequestId, upload work by a single id, and video
 * checks by VideoId plus VideoRequestId. Callers observe finished uploads through a star-projected
 * Flow, so they can treat each emission only as a signal.
 */
package org.cyridex.aiart.interactors.providers

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.videos.VideoId
import org.cyridex.aiart.models.videos.VideoRequestId

interface IWorkersInteractorsProvider {

    fun enqueueAvatarDownloadPhotoWorker(
        packId: Long,
        packRequestId: String,
    )

    fun enqueueSetAvatarReadinessPhotosCheckWorker(
        packId: Long,
        packRequestId: String,
        takeCurrentTime: Boolean = false,
    )

    fun enqueueUniqueWorkUploadAvatarPhotoWorker(id: Long)

    val finishedAvatarsUploadPhotoWorkerFlow: Flow<*>

    /**
     * Schedules the next readiness check of a video request.
     */
    fun enqueueSetVideosReadinessCheckWorker(
        videoId: VideoId,
        videoRequestId: VideoRequestId,
        isExponentialStep: Boolean = false,
    )
}
