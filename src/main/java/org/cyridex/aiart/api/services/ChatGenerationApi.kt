/*
 * Retrofit interface for three generation modes: image to text, image to image, and text to image.
 * Each mode starts with a multipart POST under "/api/v1". Each is paired with a status GET by
 * record id that returns the same response type as its POST, so one response model serves both the
 * start call and its status call.
 */
package org.cyridex.aiart.api.services

import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.cyridex.aiart.api.response.chat_generation.image2image.Image2ImageResponse
import org.cyridex.aiart.api.response.chat_generation.image2text.Image2TextResponse
import org.cyridex.aiart.api.response.chat_generation.text2image.Text2ImageResponse
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

internal interface ChatGenerationApi {

    /**
     * A null image or a null optional part is dropped from the multipart body, so the request can
     * carry only the fields that were given.
     */
    @Multipart
    @POST("$PATH/image2text")
    suspend fun image2Text(
        @Part image: MultipartBody.Part?,
        @Part("language_code") languageCode: RequestBody?,
        @Part("branch") branch: RequestBody?,
    ): Image2TextResponse

    /**
     * Each element of imageInit is sent as its own part; prompt and style are the only named parts
     * this call always sends.
     */
    @Multipart
    @POST("$PATH/image2image")
    suspend fun image2Image(
        @Part imageInit: List<MultipartBody.Part>,
        @Part("prompt") positivePrompt: RequestBody,
        @Part("negative_prompt") negativePrompt: RequestBody?,
        @Part("tag_pack_id_positive") positiveTagPackId: RequestBody?,
        @Part("tag_pack_id_negative") negativeTagPackId: RequestBody?,
        @Part("strength") strength: RequestBody?,
        @Part("images_num") imagesNum: RequestBody?,
        @Part("branch") branch: RequestBody?,
        @Part("style") style: RequestBody,
        @Part("steps") steps: RequestBody?,
        @Part("cfg_scale") cfgScale: RequestBody?,
    ): Image2ImageResponse

    /**
     * No image is sent here, and unlike infer on the generation service, aspect_ratio is optional.
     */
    @Multipart
    @POST("$PATH/text2image")
    suspend fun text2Image(
        @Part("prompt") positivePrompt: RequestBody,
        @Part("negative_prompt") negativePrompt: RequestBody?,
        @Part("tag_pack_id_positive") positiveTagPackId: RequestBody?,
        @Part("tag_pack_id_negative") negativeTagPackId: RequestBody?,
        @Part("style") style: RequestBody,
        @Part("images_num") imagesNum: RequestBody?,
        @Part("cfg_scale") cfgScale: RequestBody?,
        @Part("steps") steps: RequestBody?,
        @Part("aspect_ratio") aspectRatio: RequestBody?,
        @Part("branch") branch: RequestBody?,
    ): Text2ImageResponse

    /**
     * The record id fills the path segment and Retrofit URL-encodes it, e.g. "abc" gives
     * "/api/v1/image2text/abc/status".
     */
    @GET("$PATH/image2text/{record_id}/status")
    suspend fun image2TextStatus(
        @Path("record_id") recordId: String,
    ): Image2TextResponse

    @GET("$PATH/image2image/{record_id}/status")
    suspend fun image2ImageStatus(
        @Path("record_id") recordId: String,
    ): Image2ImageResponse

    @GET("$PATH/text2image/{record_id}/status")
    suspend fun text2ImageStatus(
        @Path("record_id") recordId: String,
    ): Text2ImageResponse

    private companion object {
        private const val PATH = "/api/v1"
    }

}
