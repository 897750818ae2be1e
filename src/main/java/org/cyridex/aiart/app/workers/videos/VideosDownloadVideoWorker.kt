/*
 * Downloads a generated video once the server reports it ready. doWork reads a video id and a
 * request id from the input data and ends early if the stored video is already downloaded.
 * Otherwise it asks the interactor for the request's server status. A queued, running or pathless
 * result, a failed call or a failed file download enqueues another readiness check and ends this
 * attempt. A server failure is tracked and the video is trashed. createWorkRequest writes the same
 * two keys that doWork reads.
 */
package org.cyridex.aiart.app.workers.videos

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.cyridex.aiart.analytics.trackers.special.IVideosEventsTracker
import org.cyridex.aiart.app.providers.WorkersProvider
import org.cyridex.aiart.app.workers.setNetworkConstraints
import org.cyridex.aiart.interactors.interactors.videos.IVideosDataInteractor
import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.models.videos.VideoId
import org.cyridex.aiart.models.videos.VideoRequestId
import org.cyridex.aiart.models.videos.VideoStatus
import logging.Logger

class VideosDownloadVideoWorker(
    appContext: Context,
    params: WorkerParameters,
    private val workersProvider: WorkersProvider,
    private val videosDataInteractor: IVideosDataInteractor,
    private val trackerVideos: IVideosEventsTracker,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // The -1 default marks a missing id, so a stored id of exactly -1 is also rejected.
        val videoIdRaw = inputData.getLong(KEY_VIDEO_ID_EXTRA, FAILURE_ID)
        if (videoIdRaw == FAILURE_ID) return Result.failure()

        val videoRequestIdRaw = inputData.getString(KEY_VIDEO_REQUEST_ID_EXTRA) ?: return Result.failure()

        val videoRequestId = VideoRequestId(videoRequestIdRaw)
        val videoId = VideoId(videoIdRaw)

        Logger.log()

        val video = videosDataInteractor.getVideoById(videoId)
        // An earlier attempt may already have saved the file, so a rerun succeeds without touching
        // the network.
        if (video.status == Video.Status.DOWNLOAD_VIDEO_SUCCESSFULLY) {
            return Result.success()
        }

        val downloadVideoResponse = videosDataInteractor.downloadVideoByRequestId(videoRequestId)
        // A failed call is treated like "not ready yet": polling goes on instead of trashing the
        // video.
        if (downloadVideoResponse.isFailure) {
            return updateAlarm(videoId, videoRequestId)
        }

        val downloadVideo = downloadVideoResponse.getOrThrow()
        Logger.log()

        return when (downloadVideo.status) {
            VideoStatus.IN_QUEUE, VideoStatus.IN_PROGRESS -> {
                updateAlarm(videoId, videoRequestId)
            }

            // The server gave up on this request, so it is not polled again.
            VideoStatus.FAILED, VideoStatus.NOT_FOUND -> { // server fail
                doFailedVideo(videoId, videoRequestId)
            }

            VideoStatus.DONE -> {
                val path = downloadVideo.path
                // A DONE status without a path gives nothing to fetch, so the check is repeated
                // later.
                if (path == null) {
                    updateAlarm(videoId, videoRequestId)
                } else {
                    val isDownloadVideoSuccessfully = videosDataInteractor.downloadVideoFile(
                        videoId = videoId,
                        videoRequestId = videoRequestId,
                        path = path,
                    )
                    if (isDownloadVideoSuccessfully) {
                        Result.success()
                    } else {
                        updateAlarm(videoId, videoRequestId)
                    }
                }
            }
        }
    }

    /**
     * Returns success even though the video failed, so WorkManager records the work as finished
     * and the trashed video is not retried here.
     */
    private suspend fun doFailedVideo(videoId: VideoId, videoRequestId: VideoRequestId): Result {
        trackerVideos.trackVideoServerFail(videoRequestId.value)

        videosDataInteractor.updateVideoStatusToTrash(videoId)

        return Result.success()
    }

    // Schedules a new readiness check and finishes this attempt
    private fun updateAlarm(videoId: VideoId, videoRequestId: VideoRequestId): Result {
        Logger.log()

        // isExponentialStep is passed as true on every reschedule from this worker.
        workersProvider.enqueueSetVideosReadinessCheckWorker(
            videoId = videoId,
            videoRequestId = videoRequestId,
            isExponentialStep = true,
        )

        // Failure stops WorkManager from retrying this request, and the check enqueued above
        // continues the polling instead.
        return Result.failure()
    }

    companion object {

        private const val KEY_VIDEO_ID_EXTRA = "KEY_VIDEO_ID"
        private const val KEY_VIDEO_REQUEST_ID_EXTRA = "KEY_VIDEO_REQUEST_ID"

        /**
         * Chosen as the getLong default so a missing video id can be told apart from a real one.
         */
        private const val FAILURE_ID = -1L

        fun createWorkRequest(
            videoId: VideoId,
            videoRequestId: VideoRequestId,
        ): OneTimeWorkRequest {
            // Runs only under the network constraints, and the input keys match those that doWork
            // reads.
            return OneTimeWorkRequestBuilder<VideosDownloadVideoWorker>()
                .setNetworkConstraints()
                .setInputData(
                    workDataOf(
                        KEY_VIDEO_ID_EXTRA to videoId.value,
                        KEY_VIDEO_REQUEST_ID_EXTRA to videoRequestId.value,
                    )
                )
                .build()
        }
    }
}
