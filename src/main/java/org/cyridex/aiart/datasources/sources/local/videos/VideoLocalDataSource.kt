package org.cyridex.aiart.datasources.sources.local.videos

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.datasources.sources.local.prefs.IVideosPrefsDataSource
import org.cyridex.aiart.models.videos.RawVideo
import org.cyridex.aiart.models.videos.RawVideoId
import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.models.videos.VideoId
import java.util.Calendar

/**
 * Video storage split in two: per-video rows live in the database's video DAO, while generation
 * counters, the first-generation date and the fail-notification flag live in the prefs data
 * source. Each method forwards to exactly one of them, so nothing here keeps the two stores
 * consistent with each other.
 */
class VideoLocalDataSource(
    private val database: AiArtDatabase,
    private val videosPrefsDataSource: IVideosPrefsDataSource,
) : IVideosLocalDataSource {
    override val videosFlow: Flow<List<Video>> = database.videoDao()
        .videosFlow()
        .map { videos -> videos.map { it.toVideoDomain() } }

    /**
     * Same mapping as videosFlow, but rows come from the DAO's videosFlowWithCorrectStatuses
     * query, so which statuses it corrects is decided by that query, not here.
     */
    override val videosFlowWithCorrectStatuses: Flow<List<Video>> = database.videoDao()
        .videosFlowWithCorrectStatuses()
        .map { videos -> videos.map { it.toVideoDomain() } }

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
     * Statuses are converted to their database form before the query, so the count excludes rows
     * whose stored status matches any of the given ones.
     */
    override suspend fun getCountVideosWithoutStatuses(statuses: List<Video.Status>): Int =
        database.videoDao().getCountVideoWithoutStatuses(statuses.toVideoDbStatues())

    override suspend fun getFirstVideoGenerationDate(): Long? =
        videosPrefsDataSource.getFirstVideoGenerationDate()

    override suspend fun getNotDownloaded(): List<Video> =
        database.videoDao().getNotDownloadedVideos().toDomain()

    override suspend fun getNotifyUserAboutFailVideo(): Boolean =
        videosPrefsDataSource.getNotifyUserAboutFailVideo()

    /**
     * The DAO result is converted as is, so a missing row reaches the caller as null only if
     * toRawVideoDomain passes null through.
     */
    override suspend fun getRawVideoByVideoId(id: Long): RawVideo? =
        database.videoDao().getRawVideoByVideoId(id).toRawVideoDomain()

    override suspend fun getVideoById(id: Long): Video? =
        database.videoDao().getVideoById(id).toVideoDomain()

    override suspend fun getVideoCount(): Int =
        videosPrefsDataSource.getVideoCount()

    override suspend fun getVideosWithStatuses(statuses: List<Video.Status>): List<Video> =
        database.videoDao().getVideoWithStatuses(statuses.toVideoDbStatues()).toDomain()

    override suspend fun getVideosWithoutStatuses(statuses: List<Video.Status>): List<Video> =
        database.videoDao().getVideoWithoutStatuses(statuses.toVideoDbStatues()).toDomain()

    override fun isNeedNotifyUserAboutFailVideoFlow(): Flow<Boolean> =
        videosPrefsDataSource.isNeedNotifyUserAboutFailVideoFlow()

    override suspend fun markVideoAsFast(id: Long) =
        database.videoDao().markVideoAsFast(id)

    override suspend fun markVideoAsViewed(id: Long) =
        database.videoDao().markVideoAsViewed(id)

    override suspend fun removeAllVideoCount() =
        videosPrefsDataSource.removeAllVideoCount()

    override suspend fun removeOneVideoCount() =
        videosPrefsDataSource.removeOneVideoCount()

    override suspend fun removeRawVideByVideoId(id: Long) =
        database.videoDao().removeRawVideoByVideoId(id)

    override suspend fun removeVideoGeneration() =
        videosPrefsDataSource.removeVideoGeneration()

    override suspend fun saveFirstVideoGenerationDate(mills: Long?) =
        videosPrefsDataSource.saveFirstVideoGenerationDate(mills)

    /**
     * Returns the id produced by the DAO insert wrapped as RawVideoId, which callers can later
     * pass to updateRawVideoUploadStatus.
     */
    override suspend fun saveRawVideo(rawVideo: RawVideo): RawVideoId =
        database.videoDao().insertRawVideo(rawVideo.toRawVideoDb()).toRawVideoId()

    override suspend fun saveVideo(item: Video): VideoId =
        database.videoDao().insertVideo(item.toVideoDb()).toVideoId()

    override suspend fun setCountVideos(count: Int) =
        videosPrefsDataSource.setCountVideos(count)

    override suspend fun setNotifyUserAboutFailVideo(value: Boolean) =
        videosPrefsDataSource.setNotifyUserAboutFailVideo(value)

    override suspend fun updateClassName(id: Long, className: Video.ClassName) =
        database.videoDao().updateClassName(id, className.toDb())

    override suspend fun updateRawVideoUploadStatus(rawVideoId: Long, isUploaded: Boolean) =
        database.videoDao().updateRawVideoUploadStatus(rawVideoId, isUploaded)

    override suspend fun updateRequestId(id: Long, requestId: String) =
        database.videoDao().updateRequestId(id, requestId)

    override suspend fun updateSkin(id: Long, skin: Video.Skin) =
        database.videoDao().updateSkin(id, skin.toDb())

    override suspend fun updateState(id: Long, state: Video.Status) =
        database.videoDao().updateState(id, state.toDb())

    /**
     * Only the epoch milliseconds of the Calendar are stored; its time zone and locale are
     * dropped.
     */
    override suspend fun updateTimestamp(id: Long, timestamp: Calendar) =
        database.videoDao().updateVideoTimestamp(id, timestamp.timeInMillis)

    override suspend fun updateVideoDownloadStatus(id: Long, localPath: String, isDownloaded: Boolean) =
        database.videoDao().updateDownloadStatus(id, localPath, isDownloaded)

    override suspend fun updateVideoName(id: Long, videoName: String) =
        database.videoDao().updateVideoName(id, videoName)

    override suspend fun updateVideoThumbnail(id: Long, path: String) =
        database.videoDao().updateVideoThumbnail(id, path)

    /**
     * Applies one status to every id in the list in a single DAO call, after converting the ids
     * and status to their database forms.
     */
    override suspend fun updateVideosStatus(ids: List<VideoId>, status: Video.Status) =
        database.videoDao().updateVideosStatus(ids.toVideoIdsDb(), status.toDb())

    override fun videoCountFlow(): Flow<Int> =
        videosPrefsDataSource.videoCountFlow()

    /**
     * Emits null while the row with this id is absent, assuming toVideoDomain maps a null row to
     * null.
     */
    override fun videoFlow(id: Long): Flow<Video?> =
        database.videoDao().videoFlow(id).map { it.toVideoDomain() }

    /**
     * Looks videos up by request id rather than by row id, and maps each row, so the flow can emit
     * several videos or an empty list.
     */
    override fun videoRequestIdFlow(id: String): Flow<List<Video>> =
        database.videoDao().videoFlow(id).map { it.map { it.toVideoDomain() } }
}
