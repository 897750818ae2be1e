/*
 * Sends video requests through AiVideoApi. Each public method runs its API call inside
 * makeAuthorizedRequest and then passes the resulting RemoteResult to logResponseError, so
 * authorization wraps the call and logging sees its final outcome. The upload path first builds
 * multipart parts from text fields and a progress-reporting file body.
 */
package org.cyridex.aiart.api.managers

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.request_body.RequestBodyWithProgressByOnePart
import org.cyridex.aiart.api.response.videos.CheckVideoReadinessResponse
import org.cyridex.aiart.api.response.videos.UploadVideoResponse
import org.cyridex.aiart.api.services.AiVideoApi
import org.cyridex.aiart.api.utils.HasAuthorizedRequests
import org.cyridex.aiart.api.utils.HasErrorLog
import org.cyridex.aiart.api.utils.TokenUpdateController

/**
 *     1) authorize every api request
 *     2) log response errors
 */

class VideoRemoteManager(
    override val tokenUpdateController: TokenUpdateController,
    override val responseErrorLogger: IResponseErrorLogger,
    private val aiVideoApi: AiVideoApi
) : IVideoRemoteManager, HasAuthorizedRequests, HasErrorLog {

    override suspend fun checkVideoReadiness(videoRequestId: String): RemoteResult<CheckVideoReadinessResponse> {
        return makeAuthorizedRequest {
            aiVideoApi.checkVideoReadiness(videoRequestId = videoRequestId)
        }.logResponseError()
    }

    override suspend fun uploadVideo(
        style: String,
        className: String?,
        skin: String?,
        rawVideoPath: String,
        isBranchFastEnable: Boolean,
        progressCallback: (filePath: String, fileProgress: Int) -> Unit
    ): RemoteResult<UploadVideoResponse> {
        return makeAuthorizedRequest {
            val styleRequestBody = style.toRequestBody()
            // When className or skin is null, no body is built and null goes to the API as is.
            val classNameRequestBody = className?.toRequestBody()
            val skinRequestBody = skin?.toRequestBody()
            val dataType = buildBranchParam(isBranchFastEnable)

            // Hands progressCallback to the file body along with the path's File and the MP4
            // content type.
            val requestBody = RequestBodyWithProgressByOnePart(
                file = File(rawVideoPath),
                contentType = MEDIA_TYPE_MP4,
                callback = progressCallback
            )
            // The part's form name is "file" and its filename is fixed, whatever the name of the
            // file at rawVideoPath.
            val file = MultipartBody.Part.createFormData(
                name = CREATE_PARAM_FILE,
                filename = "@video.mp4",
                body = requestBody
            )

            // Arguments are passed by position, so this order has to match the parameter order of
            // AiVideoApi.uploadVideo.
            aiVideoApi.uploadVideo(
                styleRequestBody,
                classNameRequestBody,
                skinRequestBody,
                file,
                dataType
            )
        }.logResponseError()
    }

    override suspend fun videoServiceIsAvailable(): RemoteResult<Unit> {
        return makeAuthorizedRequest {
            aiVideoApi.videoServiceIsAvailable()
            // Ignores whatever the API call returns, so a success result carries only Unit and
            // shows only that the call completed.
            Unit
        }.logResponseError()
    }

    companion object {

        private const val CREATE_PARAM_FILE = "file"

        /**
         * The declared type of the uploaded file, set without checking the file's contents.
         */
        private val MEDIA_TYPE_MP4 = "video/mp4".toMediaType()

    }

}
