/*
 * Declares the suspending remote calls for video generation: checking that the service is
 * available, uploading a raw video file with style, class and skin options while reporting
 * progress through a callback, and asking by request id whether the result is ready. Each call
 * returns its outcome wrapped in a RemoteResult.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.videos.CheckVideoReadinessResponse
import org.cyridex.aiart.api.response.videos.UploadVideoResponse

interface IVideoRemoteManager {

    suspend fun videoServiceIsAvailable(): RemoteResult<Unit>

    suspend fun uploadVideo(
        style: String,
        className: String?,
        skin: String?,
        rawVideoPath: String,
        isBranchFastEnable: Boolean,
        progressCallback: (orig: String, progress: Int) -> Unit
    ): RemoteResult<UploadVideoResponse>

    suspend fun checkVideoReadiness(videoRequestId: String): RemoteResult<CheckVideoReadinessResponse>
}
