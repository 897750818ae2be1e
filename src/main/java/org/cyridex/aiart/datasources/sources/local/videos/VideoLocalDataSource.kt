package org.cyridex.aiart.datasources.sources.local.videos

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.datasources.sources.local.prefs.IVideosPrefsDataSource
import org.cyridex.aiart.models.videos.CompleteVideoLocalPath
import org.cyridex.aiart.models.videos.RawVideo
import org.cyridex.aiart.models.videos.RawVideoId
import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.models.videos.VideoId
import org.cyridex.aiart.models.videos.VideoName
import org.cyridex.aiart.models.videos.VideoRequestId
import java.util.Calendar

/**
 * Every call goes straight to database.videoDao() or to videosPrefsDataSource, so two instances
 * built over the same dependencies read and write the same data.
 */
class VideoLocalDataSource(
    private val database: AiArtDatabase,
    private val videosPrefsDataSource: IVideosPrefsDataSource,
) : IVideosLocalDataSource {
    /**
     * Each list the DAO emits is mapped element by element, so the output keeps the DAO's order
     * and size, and an empty table still emits an empty list.
     */
    override fun getVideosFlow(): Flow<List<Video>> = database.videoDao()
        .videosFlow()
        .map { videos -> videos.map { it.toVideoDomain() } }

    /**
     * Uses the same mapping as getVideosFlow, so which rows arrive and with which statuses is
     * decided wholly by the DAO query.
     */
    override fun getVideosFlowWithCorrectStatuses(): Flow<List<Video>> = database.videoDao()
        .videosFlowWithCorrectStatuses()
        .map { videos -> videos.map { it.toVideoDomain() } }

    /**
     * These counters live in preferences rather than in the video table, so they change only when
     * callers update them, not when rows are inserted or deleted.
     */
    override suspend fun addVideoCount(count: Int) =
        videosPrefsDataSource.addVideoCount(count)

    override suspend fun addVideoGeneration() =
        videosPrefsDataSource.addVideoGeneration()

    override suspend fun clearCountVideoGenerations() =
        videosPrefsDataSource.clearCountVideoGenerations()

    override suspend fun getCountVideoGenerations(): Int =
        videosPrefsDataSource.getCountVideoGenerations()

    override suspend fun getCountVideos(): Int =
        videosPrefsDataSource.getCountVideos()

    /**
     * The domain statuses are converted before the query, and the count covers only rows whose
     * status is outside the given list.
     */
    override suspend fun getCountVideosWithoutStatuses(statuses: List<Video.Status>): Int =
        database.videoDao().getCountVideoWithoutStatuses(statuses.toVideoDbStatues())

    /**
     * saveFirstVideoGenerationDate accepts null, so a null result here may be a value that was
     * stored, not only a missing one.
     */
    override suspend fun getFirstVideoGenerationDate(): Long? =
        videosPrefsDataSource.getFirstVideoGenerationDate()

    override suspend fun getNotDownloaded(): List<Video> =
        database.videoDao().getNotDownloadedVideos().toDomain()

    override suspend fun getNotifyUserAboutFailVideo(): Boolean =
        videosPrefsDataSource.getNotifyUserAboutFailVideo()

    /**
     * A missing row reaches the caller as null.
     */
    override suspend fun getRawVideoByVideoId(id: VideoId): RawVideo? =
        database.videoDao().getRawVideoByVideoId(id.value)?.toRawVideoDomain()

    /**
     * Unlike getRawVideoByVideoId, a missing row throws a NullPointerException at the !! before
     * any mapping happens, so callers must pass only ids that exist.
     */
    override suspend fun getVideoById(id: VideoId): Video =
        database.videoDao().getVideoById(id.value)!!.toVideoDomain()

    override suspend fun getVideoCount(): Int =
        videosPrefsDataSource.getVideoCount()

    override suspend fun getVideosWithStatuses(statuses: List<Video.Status>): List<Video> =
        database.videoDao().getVideoWithStatuses(statuses.toVideoDbStatues()).toDomain()

    override suspend fun getVideosWithoutStatuses(statuses: List<Video.Status>): List<Video> =
        database.videoDao().getVideoWithoutStatuses(statuses.toVideoDbStatues()).toDomain()

    override fun isNeedNotifyUserAboutFailVideoFlow(): Flow<Boolean> =
        videosPrefsDataSource.isNeedNotifyUserAboutFailVideoFlow()

    override suspend fun markVideoAsFast(id: VideoId) =
        database.videoDao().markVideoAsFast(id.value)

    override suspend fun markVideoAsViewed(id: VideoId) =
        database.videoDao().markVideoAsViewed(id.value)

    override suspend fun removeAllVideoCount() =
        videosPrefsDataSource.removeAllVideoCount()

    override suspend fun removeOneVideoCount() =
        videosPrefsDataSource.removeOneVideoCount()

    override suspend fun removeRawVideByVideoId(id: VideoId) =
        database.videoDao().removeRawVideoByVideoId(id.value)

    override suspend fun removeVideoGeneration() =
        videosPrefsDataSource.removeVideoGeneration()

    override suspend fun saveFirstVideoGenerationDate(mills: Long?) =
        videosPrefsDataSource.saveFirstVideoGenerationDate(mills)

    /**
     * The value returned by the DAO insert is wrapped as the new RawVideoId, and saveVideo follows
     * the same pattern to return a VideoId.
     */
    override suspend fun saveRawVideo(rawVideo: RawVideo): RawVideoId =
        database.videoDao().insertRawVideo(rawVideo.toRawVideoDb()).toRawVideoId()

    override suspend fun saveVideo(item: Video): VideoId =
        database.videoDao().insertVideo(item.toVideoDb()).toVideoId()

    override suspend fun setCountVideos(count: Int) =
        videosPrefsDataSource.setCountVideos(count)

    override suspend fun setNotifyUserAboutFailVideo(value: Boolean) =
        videosPrefsDataSource.setNotifyUserAboutFailVideo(value)

    override suspend fun updateClassName(id: VideoId, className: Video.ClassName) =
        database.videoDao().updateClassName(id.value, className.toDb())

    override suspend fun updateRawVideoUploadStatus(rawVideoId: RawVideoId, isUploaded: Boolean) =
        database.videoDao().updateRawVideoUploadStatus(rawVideoId.value, isUploaded)

    override suspend fun updateRequestId(id: VideoId, requestId: VideoRequestId) =
        database.videoDao().updateRequestId(id.value, requestId.value)

    override suspend fun updateSkin(id: VideoId, skin: Video.Skin) =
        database.videoDao().updateSkin(id.value, skin.toDb())

    override suspend fun updateState(id: VideoId, state: Video.Status) =
        database.videoDao().updateState(id.value, state.toDb())

    /**
     * The time is stored as epoch milliseconds from Calendar.timeInMillis, so the Calendar's time
     * zone does not change the stored value.
     */
    override suspend fun updateTimestamp(id: VideoId, timestamp: Calendar) =
        database.videoDao().updateVideoTimestamp(id.value, timestamp.timeInMillis)

    /**
     * The path and the flag are written in one DAO call, so localPath is recorded even when
     * isDownloaded is false.
     */
    override suspend fun updateVideoDownloadStatus(id: VideoId, localPath: CompleteVideoLocalPath, isDownloaded: Boolean) =
        database.videoDao().updateDownloadStatus(id.value, localPath.value, isDownloaded)

    override suspend fun updateVideoName(id: VideoId, videoName: VideoName) =
        database.videoDao().updateVideoName(id.value, videoName.value)

    override suspend fun updateVideoThumbnail(id: VideoId, path: String) =
        database.videoDao().updateVideoThumbnail(id.value, path)

    /**
     * Every id in the list gets the same status in a single DAO call, and an empty list is passed
     * on to the DAO unchanged.
     */
    override suspend fun updateVideosStatus(ids: List<VideoId>, status: Video.Status) =
        database.videoDao().updateVideosStatus(ids.toVideoIdsDb(), status.toDb())

    override fun videoCountFlow(): Flow<Int> =
        videosPrefsDataSource.videoCountFlow()

    /**
     * Emits nothing while the row with this id is absent.
     */
    override fun videoFlow(id: VideoId): Flow<Video> =
        database.videoDao().videoFlow(id.value).mapNotNull { it?.toVideoDomain() }

    /**
     * Looks the video up by request id rather than by row id.
     */
    override fun videoRequestIdFlow(id: VideoRequestId): Flow<Video?> =
        database.videoDao().videoFlow(id.value).map { it?.toVideoDomain() }
}
