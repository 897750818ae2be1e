/*
 * Declares the generated-video contract for screens. One flow carries the visible list with wait
 * estimates and service availability, and another tells whether a failure message is due. Suspend
 * calls cover lookup, polling, storage and status changes. The path that downloadVideoByRequestId
 * returns once a video is done is the one that downloadVideoFile takes.
 */
package org.cyridex.aiart.interactors.interactors.videos

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.videos.DownloadVideo
import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.models.videos.VideoId
import org.cyridex.aiart.models.videos.VideoRequestId

/**
 * Interactor for generated videos: the list shown to the user and the download of finished
 * videos from the server.
 */
interface IVideosDataInteractor {

    val videosData: Flow<VideosData>
    /**
     * The implementation raises this when a video goes to trash, and dialogWasShown lowers it.
     */
    val needShowSomethingWrongMessageFlow: Flow<Boolean>

    suspend fun getVideoById(id: VideoId): Video

    /**
     * Asks the server for the state of the request; the path is set once the video is done.
     */
    suspend fun downloadVideoByRequestId(videoRequestId: VideoRequestId): Result<DownloadVideo>

    /**
     * Downloads the finished video file and stores it locally; true when it was saved.
     */
    suspend fun downloadVideoFile(videoId: VideoId, videoRequestId: VideoRequestId, path: String): Boolean

    suspend fun updateVideoStatusToTrash(videoId: VideoId)

    /**
     * Schedules a readiness check again for every video that is not downloaded yet.
     */
    suspend fun restartVideoDownload()

    /**
     * Lowers the failure-message flag after the user has seen it.
     */
    suspend fun dialogWasShown()

    data class VideosData(
        val videos: List<VideoData>,
        val featureVideoIsAvailable: Boolean,
    )

    /**
     * estimateTime is in minutes; zero or less means unknown.
     */
    data class VideoData(
        val video: Video,
        val estimateTime: Int,
    )
}
