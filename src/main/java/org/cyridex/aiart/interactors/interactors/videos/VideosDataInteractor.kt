/*
 * Implements the video interactor over two repositories and runs every repository call on the io
 * dispatcher. The visible list combines the repository's video flow with a one-shot availability
 * check. It drops unavailable statuses, sorts newest first and attaches a minute estimate worked
 * out at each emission. A file download moves the status from DOWNLOAD_VIDEO to
 * DOWNLOAD_VIDEO_SUCCESSFULLY and records the file and thumbnail paths in between. Trashing a
 * video raises the failure flag, and a restart hands each pending video back to the readiness
 * worker.
 */
package org.cyridex.aiart.interactors.interactors.videos

import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IWorkersInteractorsProvider
import org.cyridex.aiart.models.video.VideoFileDir
import org.cyridex.aiart.models.videos.DownloadVideo
import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.models.videos.VideoId
import org.cyridex.aiart.models.videos.VideoRequestId
import org.cyridex.aiart.models.videos.VideoStatus
import org.cyridex.aiart.repositories.api.IVideoRepository
import org.cyridex.aiart.repositories.api.IVideosRepository

internal class VideosDataInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val workersProvider: IWorkersInteractorsProvider,
    private val videosRepository: IVideosRepository,
    private val videoRepository: IVideoRepository,
) : IVideosDataInteractor {

    /**
     * Cold: each collector gets its own repository subscription and its own availability check.
     */
    override val videosData: Flow<IVideosDataInteractor.VideosData> =
        combine(
            videosRepository.getVideosFlowWithCorrectStatuses(),
            flow { emit(videosRepository.videoServiceIsAvailable()) },
        ) { videos, isServiceAvailable ->
            val now = Calendar.getInstance()
            IVideosDataInteractor.VideosData(
                videos = videos
                    .filterNot { it.status in Video.unavailableStatuses }
                    .sortedByDescending { it.timestamp.timeInMillis }
                    .map { video -> IVideosDataInteractor.VideoData(video, estimateTimeInMinutes(video, now)) },
                featureVideoIsAvailable = isServiceAvailable,
            )
        }.flowOn(dispatchersProvider.io)

    override val needShowSomethingWrongMessageFlow: Flow<Boolean> =
        videosRepository.isNeedNotifyUserAboutFailVideoFlow()

    /**
     * Minutes left until the first readiness check of the request (30 s for fast videos, 60 s
     * otherwise, as the readiness worker schedules it), rounded up; 0 once that time has passed.
     */
    private fun estimateTimeInMinutes(video: Video, now: Calendar): Int {
        val checkInterval = if (video.isFast) FAST_CHECK_INTERVAL_IN_MILLIS else CHECK_INTERVAL_IN_MILLIS
        // Example: a fast video stamped at 10:00:00, with now at 10:00:10, leaves 20 000 ms.
        val leftInMillis = video.timestamp.timeInMillis + checkInterval - now.timeInMillis
        // A check time that has already passed gives 0, which VideoData treats as unknown.
        if (leftInMillis <= 0) return 0
        // Ceiling division: (20 000 + 59 999) / 60 000 = 1 minute, while 60 001 ms gives 2.
        return ((leftInMillis + ONE_MINUTE_IN_MILLIS - 1) / ONE_MINUTE_IN_MILLIS).toInt()
    }

    override suspend fun getVideoById(id: VideoId): Video = withContext(dispatchersProvider.io) {
        videosRepository.getVideoById(id)
    }

    override suspend fun downloadVideoByRequestId(videoRequestId: VideoRequestId): Result<DownloadVideo> =
        withContext(dispatchersProvider.io) {
            // A success without a body means the video is not ready yet.
            videosRepository.checkVideoReadiness(videoRequestId.value)
                .map { it ?: DownloadVideo(status = VideoStatus.IN_PROGRESS, path = null) }
        }

    /**
     * Returns true only after the file is saved and the later updates have run.
     */
    override suspend fun downloadVideoFile(
        videoId: VideoId,
        videoRequestId: VideoRequestId,
        path: String,
    ): Boolean = withContext(dispatchersProvider.io) {
        // Set before the fetch, so an early false return leaves the status at DOWNLOAD_VIDEO.
        videosRepository.updateStatus(videoId, Video.Status.DOWNLOAD_VIDEO)
        // A failed stream fetch yields false without throwing.
        val stream = videosRepository.videoToStream(path).getOrNull() ?: return@withContext false
        // Any exception from saving or closing the stream turns into false rather than
        // propagating.
        val saved = runCatching {
            // use closes the stream whether saving returns or throws.
            stream.use {
                videoRepository.saveVideoToVideosResultWithThumbnailStorage(
                    fileDir = VideoFileDir.FROM_GALLERY_BY_GENERATION_VIDEOS,
                    inputStream = it,
                    postfixName = videoRequestId.value,
                )
            }
        }.getOrNull() ?: return@withContext false
        val (videoFile, thumbnailFile) = saved
        // Written before the success status, so by the time a video reads as successful its file
        // path is stored.
        videosRepository.updateVideoDownloadStatus(videoId, videoFile.absolutePath, true)
        // Without a thumbnail file, the stored thumbnail is left unchanged.
        if (thumbnailFile != null) {
            videosRepository.updateVideoThumbnail(videoId, thumbnailFile.absolutePath)
        }
        videosRepository.updateStatus(videoId, Video.Status.DOWNLOAD_VIDEO_SUCCESSFULLY)
        true
    }

    override suspend fun updateVideoStatusToTrash(videoId: VideoId) {
        withContext(dispatchersProvider.io) {
            videosRepository.updateStatus(videoId, Video.Status.TRASH)
            // Raises the failure flag that dialogWasShown later clears.
            videosRepository.setNotifyUserAboutFailVideo(true)
        }
    }

    override suspend fun restartVideoDownload() {
        withContext(dispatchersProvider.io) {
            // Every video still in a downloading status gets a new readiness check, and videos
            // without a request id are skipped.
            videosRepository.getVideosWithStatuses(Video.isDownloadingStatus).forEach { video ->
                val requestId = video.videoRequestId ?: return@forEach
                workersProvider.enqueueSetVideosReadinessCheckWorker(video.id, requestId)
            }
        }
    }

    override suspend fun dialogWasShown() {
        withContext(dispatchersProvider.io) {
            // Clears the flag that updateVideoStatusToTrash sets.
            videosRepository.setNotifyUserAboutFailVideo(false)
        }
    }

    private companion object {
        val FAST_CHECK_INTERVAL_IN_MILLIS = TimeUnit.SECONDS.toMillis(30)
        val CHECK_INTERVAL_IN_MILLIS = TimeUnit.SECONDS.toMillis(60)
        /**
         * Divisor in the ceiling division of estimateTimeInMinutes.
         */
        val ONE_MINUTE_IN_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }
}
