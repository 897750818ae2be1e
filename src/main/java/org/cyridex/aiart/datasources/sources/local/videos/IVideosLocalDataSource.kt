/*
 * Declares the local storage contract for generated videos, with their raw source clips, counters,
 * generation tracking and a fail-notification flag. Suspend functions handle one-off reads and
 * writes, and the Flow-returning functions let callers observe rows or values as they change. The
 * VideoId returned by saveVideo is the key for nearly every later update and lookup, and RawVideo
 * records are fetched and removed by that same VideoId. The notification flag can be read once
 * through its getter or watched through its Flow.
 */
package org.cyridex.aiart.datasources.sources.local.videos

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.videos.CompleteVideoLocalPath
import org.cyridex.aiart.models.videos.RawVideo
import org.cyridex.aiart.models.videos.RawVideoId
import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.models.videos.VideoId
import org.cyridex.aiart.models.videos.VideoName
import org.cyridex.aiart.models.videos.VideoRequestId

interface IVideosLocalDataSource {

    suspend fun saveVideo(item: Video): VideoId
    suspend fun saveRawVideo(rawVideo: RawVideo): RawVideoId
    suspend fun setCountVideos(count: Int)
    suspend fun getCountVideos(): Int
    /**
     * Declared non-null, unlike the raw-video lookup below, so this signature gives callers no
     * null to handle.
     */
    suspend fun getVideoById(id: VideoId): Video
    suspend fun getRawVideoByVideoId(id: VideoId): RawVideo?

    suspend fun updateRequestId(id: VideoId, requestId: VideoRequestId)
    /**
     * Emits a nullable Video, so collectors must handle a request id that matches no video,
     * whereas videoFlow declares non-null emissions.
     */
    fun videoRequestIdFlow(id: VideoRequestId): Flow<Video?>

    fun videoFlow(id: VideoId): Flow<Video>

    /**
     * The statuses passed here are excluded from the result; getVideosWithStatuses takes the
     * statuses to include.
     */
    suspend fun getVideosWithoutStatuses(statuses: List<Video.Status>): List<Video>
    suspend fun getCountVideosWithoutStatuses(statuses: List<Video.Status>): Int
    suspend fun getNotDownloaded(): List<Video>
    suspend fun updateState(id: VideoId, state: Video.Status)
    suspend fun updateRawVideoUploadStatus(rawVideoId: RawVideoId, isUploaded: Boolean)

    fun getVideosFlowWithCorrectStatuses(): Flow<List<Video>>
    fun getVideosFlow(): Flow<List<Video>>
    suspend fun getVideosWithStatuses(statuses: List<Video.Status>): List<Video>

    suspend fun updateVideoDownloadStatus(id: VideoId, localPath: CompleteVideoLocalPath, isDownloaded: Boolean)
    suspend fun updateVideoThumbnail(id: VideoId, path: String)
    suspend fun updateVideoName(id: VideoId, videoName: VideoName)
    suspend fun updateTimestamp(id: VideoId, timestamp: Calendar)
    suspend fun updateClassName(id: VideoId, className: Video.ClassName)
    suspend fun updateSkin(id: VideoId, skin: Video.Skin)
    suspend fun markVideoAsViewed(id: VideoId)
    suspend fun markVideoAsFast(id: VideoId)
    suspend fun updateVideosStatus(ids: List<VideoId>, status: Video.Status)

    suspend fun addVideoCount(count: Int)
    suspend fun removeOneVideoCount()
    suspend fun removeAllVideoCount()
    suspend fun getVideoCount(): Int

    suspend fun removeVideoGeneration()
    suspend fun addVideoGeneration()
    suspend fun getCountVideoGenerations(): Int
    /**
     * The date is given in milliseconds and may be null.
     */
    suspend fun saveFirstVideoGenerationDate(mills: Long?)
    suspend fun getFirstVideoGenerationDate(): Long?
    suspend fun clearCountVideoGenerations()

    suspend fun setNotifyUserAboutFailVideo(value: Boolean)
    suspend fun getNotifyUserAboutFailVideo(): Boolean
    fun isNeedNotifyUserAboutFailVideoFlow(): Flow<Boolean>

    fun videoCountFlow(): Flow<Int>

    suspend fun removeRawVideByVideoId(id: VideoId)
}
