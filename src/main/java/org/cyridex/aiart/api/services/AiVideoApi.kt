/*
 * Retrofit routes under /api/v1/video2video: a ping, a multipart upload that returns a request id,
 * and a status poll for that id.
 */
package org.cyridex.aiart.api.services

import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.cyridex.aiart.api.response.videos.CheckVideoReadinessResponse
import org.cyridex.aiart.api.response.videos.UploadVideoResponse
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Video generation: upload of a raw video with its style, then polling of its readiness.
 */
interface AiVideoApi {

    @GET("$PATH/ping")
    suspend fun videoServiceIsAvailable()

    /**
     * Retrofit leaves null parts out of the multipart body; style and the file part are always
     * sent.
     */
    @Multipart
    @POST(PATH)
    suspend fun uploadVideo(
        @Part("style") style: RequestBody,
        @Part("class_name") className: RequestBody?,
        @Part("skin") skin: RequestBody?,
        @Part file: MultipartBody.Part,
        @Part("branch") branch: RequestBody?,
    ): UploadVideoResponse

    /**
     * Poll with the id from UploadVideoResponse; the answer's link is set once the video is done.
     */
    @GET("$PATH/{request_id}/status")
    suspend fun checkVideoReadiness(
        @Path("request_id") videoRequestId: String,
    ): CheckVideoReadinessResponse

    private companion object {
        /**
         * Starts with a slash, so every route resolves from the base url's host root, and any path
         * in the base url is dropped.
         */
        private const val PATH = "/api/v1/video2video"
    }
}
