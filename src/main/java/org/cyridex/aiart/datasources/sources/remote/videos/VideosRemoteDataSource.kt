/*
 * Implements the remote video contract by delegating each call to IVideoRemoteManager, converting
 * the response with asResult, and mapping success values to domain models. Upload converts the
 * optional class name and skin through the mapper, and polling turns status and link into
 * DownloadVideo. The availability check returns the Result without mapping. Because map is used,
 * failures pass through untouched.
 */
package org.cyridex.aiart.datasources.sources.remote.videos

import org.cyridex.aiart.api.managers.IVideoRemoteManager
import org.cyridex.aiart.datasources.sources.remote.asResult
import org.cyridex.aiart.models.videos.DownloadVideo
import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.models.videos.VideoRequestId

class VideosRemoteDataSource(
    private val remoteManager: IVideoRemoteManager,
) : IVideosRemoteDataSource {
    override suspend fun checkVideoReadiness(videoRequestId: VideoRequestId): Result<DownloadVideo> {

        return remoteManager.checkVideoReadiness(videoRequestId.value)
            .asResult()
            .map { response ->
                DownloadVideo(
                    status = response.status.toDomain(),
                    path = response.link,
                )
            }
    }

    override suspend fun uploadVideo(
        style: String,
        className: Video.ClassName?,
        skin: Video.Skin?,
        rawVideoPath: String,
        isBranchFastEnable: Boolean,
        progressCallback: (String, Int) -> Unit,
    ): Result<VideoRequestId> {

        // A null class name or skin stays null and gets no default string. For example, skin WHITE
        // sends white, while a null skin sends null.
        val classNameApi = className?.toDataApi()
        val skinApi = skin?.toDataApi()

        return remoteManager.uploadVideo(
            style = style,
            className = classNameApi,
            skin = skinApi,
            rawVideoPath = rawVideoPath,
            isBranchFastEnable = isBranchFastEnable,
            progressCallback = progressCallback,
        )
            .asResult()
            .map { response ->
                VideoRequestId(
                    value = response.id,
                )
            }
    }

    override suspend fun videoServiceIsAvailable(): Result<Unit> {

        return remoteManager.videoServiceIsAvailable().asResult()
    }
}
