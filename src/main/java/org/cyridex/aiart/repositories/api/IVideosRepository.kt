/*
 * Declares the storage and remote contract for generated videos, combining Flow queries,
 * suspending reads and per-field updates keyed by VideoId, and separate counters of videos and of
 * video generations. Raw source videos are saved under their own RawVideoId and looked up or
 * removed through the VideoId they belong to. Remote work goes through uploadVideo, which yields a
 * VideoRequestId, then checkVideoReadiness and videoToStream, and each of these returns a Result
 * rather than a bare value. The companion holds thumbnail size and time constants.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import java.io.InputStream
import java.util.Calendar
import org.cyridex.aiart.models.videos.DownloadVideo
import org.cyridex.aiart.models.videos.RawVideo
import org.cyridex.aiart.models.videos.RawVideoId
import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.models.videos.VideoId
import org.cyridex.aiart.models.videos.VideoRequestId

interface IVideosRepository {

    fun videoFlow(id: VideoId): Flow<Video>

    fun videoCountFlow(): Flow<Int>

    fun isNeedNotifyUserAboutFailVideoFlow(): Flow<Boolean>

    /**
     * Emits nullable values, unlike videoFlow, so collectors must handle the case where no Video
     * matches the request id.
     */
    fun videoRequestIdFlow(id: VideoRequestId): Flow<Video?>

    fun getVideosFlow(): Flow<List<Video>>

    /**
     * Unlike getVideosFlow, this flow emits videos whose statuses have already been corrected.
     */
    fun getVideosFlowWithCorrectStatuses(): Flow<List<Video>>

    /**
     * The parameter is nullable, so null is a value callers may store, and
     * getFirstVideoGenerationDate may likewise return null.
     */
    suspend fun saveFirstVideoGenerationDate(mills: Long?)

    suspend fun getFirstVideoGenerationDate(): Long?

    suspend fun addVideoGeneration()

    suspend fun removeVideoGeneration()

    suspend fun clearCountVideoGenerations()

    suspend fun getCountVideoGenerations(): Int

    suspend fun removeOneVideoCount()

    suspend fun removeAllVideoCount()

    suspend fun addVideoCount(count: Int)

    suspend fun getCountVideos(): Int

    /**
     * Counts videos whose status is not in the given list, so an empty list excludes nothing.
     */
    suspend fun getCountVideosWithoutStatuses(statuses: List<Video.Status>): Int

    suspend fun setCountVideos(count: Int)

    suspend fun hasVideoCount(): Boolean

    suspend fun getVideoById(id: VideoId): Video

    suspend fun updateStatus(id: VideoId, status: Video.Status): Unit

    suspend fun updateRequestId(id: VideoId, requestId: VideoRequestId): Unit

    suspend fun updateClassName(id: VideoId, className: Video.ClassName)

    /**
     * Overload of updateClassName that takes a Video.Skin instead of a Video.ClassName; Kotlin
     * picks it by argument type.
     */
    suspend fun updateClassName(id: VideoId, skin: Video.Skin)

    /**
     * On success the Result holds the new VideoRequestId, and progressCallback receives a String
     * and an Int.
     */
    suspend fun uploadVideo(
        style: String,
        className: Video.ClassName?,
        skin: Video.Skin?,
        rawVideoPath: String,
        isBranchFastEnable: Boolean,
        progressCallback: (String, Int) -> Unit
    ): Result<VideoRequestId>

    suspend fun videoToStream(url: String): Result<InputStream>

    suspend fun updateVideoDownloadStatus(
        id: VideoId,
        localPath: String,
        isDownloaded: Boolean
    ): Unit

    suspend fun updateTimestamp(
        id: VideoId,
        timestamp: Calendar
    ): Unit

    /**
     * Applies one status to every id in the list in a single call.
     */
    suspend fun updateVideosStatus(ids: List<VideoId>, status: Video.Status)

    suspend fun updateVideoName(id: VideoId, videoName: String)

    suspend fun updateVideoThumbnail(id: VideoId, path: String)

    suspend fun videoServiceIsAvailable(): Boolean

    /**
     * Success may still carry null, so callers must check both the Result and the DownloadVideo
     * inside it.
     */
    suspend fun checkVideoReadiness(videoRequestId: String): Result<DownloadVideo?>

    suspend fun setNotifyUserAboutFailVideo(value: Boolean)

    suspend fun getNotifyUserAboutFailVideo(): Boolean

    suspend fun saveVideo(item: Video): VideoId

    suspend fun updateRawVideoUploadStatus(rawVideoId: RawVideoId, isUploaded: Boolean)

    suspend fun saveRawVideo(rawVideo: RawVideo): RawVideoId

    suspend fun getRawVideoByVideoId(id: VideoId): RawVideo?

    suspend fun removeRawVideoByVideoId(id: VideoId)

    suspend fun getNotDownloaded(): List<Video>

    suspend fun markVideoAsFast(id: VideoId)

    suspend fun markVideoAsViewed(id: VideoId)

    suspend fun getVideosWithStatuses(statuses: List<Video.Status>): List<Video>

    suspend fun getVideosWithoutStatuses(statuses: List<Video.Status>): List<Video>

    companion object {
        // Together with the width below this describes a portrait frame, 720 wide by 1280 high.
        const val THUMBNAIL_VIDEO_HEIGHT = 1280
        const val THUMBNAIL_VIDEO_WIDTH = 720
        const val THUMBNAIL_TIME_POINT = 10L

    }
}
