/*
 * Declares the remote contract for video jobs: upload a raw video to get a request id, then poll
 * that id for its download status, each call returning a Result.
 */
package org.cyridex.aiart.datasources.sources.remote.videos

import org.cyridex.aiart.models.videos.DownloadVideo
import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.models.videos.VideoRequestId

interface IVideosRemoteDataSource {

    suspend fun checkVideoReadiness(videoRequestId: VideoRequestId): Result<DownloadVideo>

    /**
     * Class name and skin are optional; the progress callback takes a String and an Int.
     */
    suspend fun uploadVideo(
        style: String,
        className: Video.ClassName?,
        skin: Video.Skin?,
        rawVideoPath: String,
        isBranchFastEnable: Boolean,
        progressCallback: (String, Int) -> Unit,
    ): Result<VideoRequestId>

    suspend fun videoServiceIsAvailable(): Result<Unit>
}
