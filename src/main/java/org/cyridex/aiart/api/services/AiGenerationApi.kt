/*
 * Retrofit multipart interface for image generation. infer sends a prompt, a style, a format, an
 * aspect ratio, optional tuning fields and lists of image and mask parts. upScale sends a single
 * image part.
 */
package org.cyridex.aiart.api.services

import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.cyridex.aiart.api.response.GenerationResponse
import org.cyridex.aiart.api.response.UpScaleResponse
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

internal interface AiGenerationApi {

    /**
     * Null RequestBody parts are left out of the body, so only prompt, negative_prompt, style,
     * output_format and aspect_ratio are always sent. Each element of the unnamed lists is added
     * as its own part, and an empty list adds none.
     */
    @Multipart
    @POST("$PATH_INFER/infer")
    suspend fun infer(
        @Part("prompt") prompt: RequestBody,
        @Part("negative_prompt") negativePrompt: RequestBody,
        @Part("tag_pack_id_positive") positiveTagPackId: RequestBody?,
        @Part("tag_pack_id_negative") negativeTagPackId: RequestBody?,
        @Part("style") style: RequestBody,
        @Part("output_format") outputFormat: RequestBody,
        @Part("aspect_ratio") aspectRatio: RequestBody,
        @Part("images_num") imagesNum: RequestBody?,
        @Part("strength") strength: RequestBody?,
        @Part("cond_scale") condScale: RequestBody?,
        @Part("refiner_strength") refinerStrength: RequestBody?,
        @Part("selfie_fidelity") selfieFidelity: RequestBody?,
        @Part("adapter_scale") adapterScale: RequestBody?,
        @Part("steps") steps: RequestBody?,
        @Part("image_upscale") imageUpscale: RequestBody?,
        @Part("cfg_scale") cfgScale: RequestBody?,
        @Part("branch") branch: RequestBody?,
        @Part image: List<MultipartBody.Part>,
        @Part imageMask: List<MultipartBody.Part>,
    ): GenerationResponse

    @Multipart
    @POST("$PATH/upscale")
    suspend fun upScale(
        @Part image: MultipartBody.Part,
    ): UpScaleResponse

    private companion object {
        private const val PATH = "/v2/models/ai_generated_art"
        private const val INFER_MODEL_VERSION = 2
        /**
         * This resolves to "/v2/models/ai_generated_art/versions/2", so infer posts to
         * ".../versions/2/infer" while upScale posts to "/v2/models/ai_generated_art/upscale"
         * without the version.
         */
        private const val PATH_INFER = "$PATH/versions/$INFER_MODEL_VERSION"
    }

}
