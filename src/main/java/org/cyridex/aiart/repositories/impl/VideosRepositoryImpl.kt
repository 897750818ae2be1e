/*
 * Implements the video repository by forwarding nearly every call to one of four data sources: the
 * local video store, the remote video service, remote file download and local file storage. Most
 * methods are one-line delegations, and some wrap raw strings into typed values on the way. The
 * only added logic is the corrected-status video stream. It builds a thumbnail for any video that
 * has a local file but no thumbnail, writes the thumbnail's path back to the local store, and
 * emits the updated video.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.models.videos.VideoName
import org.cyridex.aiart.models.videos.CompleteVideoLocalPath
import android.graphics.Bitmap
import java.io.InputStream
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.datasources.sources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.videos.IVideosLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.file.IFilesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.videos.IVideosRemoteDataSource
import org.cyridex.aiart.models.image.CompressionParams
import org.cyridex.aiart.models.image.ImageFileDir
import org.cyridex.aiart.models.videos.DownloadVideo
import org.cyridex.aiart.models.videos.RawVideo
import org.cyridex.aiart.models.videos.RawVideoId
import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.models.videos.VideoId
import org.cyridex.aiart.models.videos.VideoRequestId
import org.cyridex.aiart.repositories.api.IVideosRepository
import org.cyridex.aiart.repositories.utils.thumbnail
import java.io.File

/**
 * The four data sources come in through the constructor. Both flow properties at the bottom are
 * built from them once, when the object is constructed, so every caller gets the same Flow
 * instances.
 */
internal class VideosRepositoryImpl(
    private val videosLocalDataSource: IVideosLocalDataSource,
    private val videosRemoteDataSource: IVideosRemoteDataSource,
    private val fileRemoteDataSource: IFilesRemoteDataSource,
    private val filesLocalDataSource: IFilesLocalDataSource,
) : IVideosRepository {
    /**
     * Overloaded by parameter type: a ClassName argument lands here and updates the class name.
     */
    override suspend fun updateClassName(
        id: VideoId,
        className: Video.ClassName,
    ) {
        videosLocalDataSource.updateClassName(id, className)
    }

    /**
     * The Skin overload shares the name of the one above but forwards to the local source's
     * updateSkin, so a call with a Skin changes only the skin.
     */
    override suspend fun updateClassName(
        id: VideoId,
        skin: Video.Skin,
    ) {
        videosLocalDataSource.updateSkin(id, skin)
    }

    /**
     * Count bookkeeping lives entirely in the local source, and this class keeps no counters of
     * its own.
     */
    override suspend fun addVideoCount(count: Int) {
        videosLocalDataSource.addVideoCount(count)
    }

    override suspend fun addVideoGeneration() {
        videosLocalDataSource.addVideoGeneration()
    }

    /**
     * Wraps the plain String into VideoRequestId for the remote call and returns its Result
     * unchanged, including any failure.
     */
    override suspend fun checkVideoReadiness(videoRequestId: String): Result<DownloadVideo> {
        return videosRemoteDataSource.checkVideoReadiness(VideoRequestId(videoRequestId))
    }

    override suspend fun clearCountVideoGenerations() {
        videosLocalDataSource.clearCountVideoGenerations()
    }

    override suspend fun getCountVideoGenerations(): Int {
        return videosLocalDataSource.getCountVideoGenerations()
    }

    override suspend fun getCountVideos(): Int {
        return videosLocalDataSource.getCountVideos()
    }

    override suspend fun getCountVideosWithoutStatuses(statuses: List<Video.Status>): Int {
        return videosLocalDataSource.getCountVideosWithoutStatuses(statuses)
    }

    override suspend fun getFirstVideoGenerationDate(): Long? {
        return videosLocalDataSource.getFirstVideoGenerationDate()
    }

    override suspend fun getNotDownloaded(): List<Video> {
        return videosLocalDataSource.getNotDownloaded()
    }

    override suspend fun getNotifyUserAboutFailVideo(): Boolean {
        return videosLocalDataSource.getNotifyUserAboutFailVideo()
    }

    override suspend fun getRawVideoByVideoId(id: VideoId): RawVideo? {
        return videosLocalDataSource.getRawVideoByVideoId(id)
    }

    override suspend fun getVideoById(id: VideoId): Video {
        return videosLocalDataSource.getVideoById(id)
    }

    /**
     * Returns the stored property rather than calling the local source again.
     */
    override fun getVideosFlow(): Flow<List<Video>> {
        return videosFlow
    }

    override fun getVideosFlowWithCorrectStatuses(): Flow<List<Video>> {
        return videosFlowWithCorrectStatuses
    }

    override suspend fun getVideosWithStatuses(statuses: List<Video.Status>): List<Video> {
        return videosLocalDataSource.getVideosWithStatuses(statuses)
    }

    override suspend fun getVideosWithoutStatuses(statuses: List<Video.Status>): List<Video> {
        return videosLocalDataSource.getVideosWithoutStatuses(statuses)
    }

    /**
     * Turns the stored count into a flag: a count of 3 gives true, and 0 or any negative value
     * gives false.
     */
    override suspend fun hasVideoCount(): Boolean {
        return videosLocalDataSource.getVideoCount() > 0
    }

    override fun isNeedNotifyUserAboutFailVideoFlow(): Flow<Boolean> {
        return videosLocalDataSource.isNeedNotifyUserAboutFailVideoFlow()
    }

    override suspend fun markVideoAsFast(id: VideoId) {
        videosLocalDataSource.markVideoAsFast(id)
    }

    override suspend fun markVideoAsViewed(id: VideoId) {
        videosLocalDataSource.markVideoAsViewed(id)
    }

    override suspend fun removeAllVideoCount() {
        videosLocalDataSource.removeAllVideoCount()
    }

    override suspend fun removeOneVideoCount() {
        videosLocalDataSource.removeOneVideoCount()
    }

    /**
     * Forwards to the local source's removeRawVideByVideoId, which is spelled differently from
     * this method.
     */
    override suspend fun removeRawVideoByVideoId(id: VideoId) {
        videosLocalDataSource.removeRawVideByVideoId(id)
    }

    override suspend fun removeVideoGeneration() {
        videosLocalDataSource.removeVideoGeneration()
    }

    override suspend fun saveFirstVideoGenerationDate(mills: Long?) {
        videosLocalDataSource.saveFirstVideoGenerationDate(mills)
    }

    override suspend fun saveRawVideo(rawVideo: RawVideo): RawVideoId {
        return videosLocalDataSource.saveRawVideo(rawVideo)
    }

    override suspend fun saveVideo(item: Video): VideoId {
        return videosLocalDataSource.saveVideo(item)
    }

    override suspend fun setCountVideos(count: Int) {
        videosLocalDataSource.setCountVideos(count)
    }

    override suspend fun setNotifyUserAboutFailVideo(value: Boolean) {
        videosLocalDataSource.setNotifyUserAboutFailVideo(value)
    }

    override suspend fun updateRawVideoUploadStatus(
        rawVideoId: RawVideoId,
        isUploaded: Boolean,
    ) {
        videosLocalDataSource.updateRawVideoUploadStatus(rawVideoId, isUploaded)
    }

    override suspend fun updateRequestId(
        id: VideoId,
        requestId: VideoRequestId,
    ) {
        videosLocalDataSource.updateRequestId(id, requestId)
    }

    override suspend fun updateStatus(
        id: VideoId,
        status: Video.Status,
    ) {
        // The repository's updateStatus maps onto the local source's updateState.
        videosLocalDataSource.updateState(id, status)
    }

    override suspend fun updateTimestamp(
        id: VideoId,
        timestamp: Calendar,
    ) {
        videosLocalDataSource.updateTimestamp(id, timestamp)
    }

    override suspend fun updateVideoDownloadStatus(
        id: VideoId,
        localPath: String,
        isDownloaded: Boolean,
    ) {
        // The plain path string is wrapped into CompleteVideoLocalPath here, so callers never
        // build that type themselves.
        videosLocalDataSource.updateVideoDownloadStatus(id, CompleteVideoLocalPath(localPath), isDownloaded)
    }

    override suspend fun updateVideoName(
        id: VideoId,
        videoName: String,
    ) {
        // The name is wrapped into VideoName before it is stored.
        videosLocalDataSource.updateVideoName(id, VideoName(videoName))
    }

    override suspend fun updateVideoThumbnail(
        id: VideoId,
        path: String,
    ) {
        videosLocalDataSource.updateVideoThumbnail(id, path)
    }

    override suspend fun updateVideosStatus(
        ids: List<VideoId>,
        status: Video.Status,
    ) {
        videosLocalDataSource.updateVideosStatus(ids, status)
    }

    override suspend fun uploadVideo(
        style: String,
        className: Video.ClassName?,
        skin: Video.Skin?,
        rawVideoPath: String,
        isBranchFastEnable: Boolean,
        progressCallback: (local: String, byte: Int) -> Unit,
    ): Result<VideoRequestId> {
        // Every argument, including the progress callback, goes straight to the remote source. The
        // callback is therefore invoked from wherever that source reports progress, not from this
        // class.
        return videosRemoteDataSource.uploadVideo(
            style,
            className,
            skin,
            rawVideoPath,
            isBranchFastEnable,
            progressCallback,
        )
    }

    override fun videoCountFlow(): Flow<Int> {
        return videosLocalDataSource.videoCountFlow()
    }

    override fun videoFlow(id: VideoId): Flow<Video> {
        return videosLocalDataSource.videoFlow(id)
    }

    override fun videoRequestIdFlow(id: VideoRequestId): Flow<Video?> {
        return videosLocalDataSource.videoRequestIdFlow(id)
    }

    /**
     * Keeps only success or failure, so any failed Result from the service check becomes false and
     * its error is dropped.
     */
    override suspend fun videoServiceIsAvailable(): Boolean {
        return videosRemoteDataSource.videoServiceIsAvailable().isSuccess
    }

    /**
     * The download goes through the generic file remote source, not the video remote source, and
     * the stream comes back inside a Result.
     */
    override suspend fun videoToStream(url: String): Result<InputStream> {
        return fileRemoteDataSource.downloadFile(url)
    }

    /**
     * An unmodified pass-through of the local source's flow, kept as a property so getVideosFlow
     * hands out one instance.
     */
    private val videosFlow = videosLocalDataSource.getVideosFlow()

    // Generates and stores a thumbnail for videos that have a local file but no thumbnail yet
    private val videosFlowWithCorrectStatuses = videosLocalDataSource.getVideosFlowWithCorrectStatuses()
        .map { list: List<Video> ->
            list.map { video: Video ->
                when (video.videoThumbnailPath.isBlank() && video.localPath.value.isBlank().not()) {
                    // Both conditions must hold. For example, a blank thumbnail path with local
                    // path "/videos/a.mp4" takes this branch, while a video that already has a
                    // thumbnail path, or has no local file, is emitted unchanged.
                    true -> {
                        // Frames are taken at 10 ms into the video and sized for a 720 by 1280
                        // view. If thumbnail extraction returns null, or saving the bitmap returns
                        // no file, the chain yields null and the Elvis fallback emits the original
                        // video.
                        video.localPath.value
                            .thumbnail(viewWidth = 720, viewHeight = 1280, timeMillis = 10L)
                            ?.let { bitmap: Bitmap ->
                                filesLocalDataSource.saveBitmapToFile(
                                    fileDir = ImageFileDir.GENERATION_THUMBNAIL_VIDEO_RESULTS,
                                    bitmap = bitmap,
                                    compressionParams = CompressionParams.JPEG,
                                    postfixName = UUID.randomUUID().toString(),
                                )?.let { file: File ->
                                    bitmap.recycle()
                                    // Persists the new path so that, once the stored record
                                    // carries it, the blank check skips this video on later
                                    // emissions. This write happens inside the map, so it runs
                                    // during collection, once for each qualifying video in each
                                    // emitted list.
                                    videosLocalDataSource.updateVideoThumbnail(video.id, file.absolutePath)
                                    // The emitted copy carries the path right away instead of
                                    // waiting for the store to emit again.
                                    video.copy(videoThumbnailPath = file.absolutePath)
                                }
                            } ?: video
                    }

                    // Videos that fail the check pass through as the same instance, with no file
                    // or database work.
                    false -> video
                }
            }
        }
}
