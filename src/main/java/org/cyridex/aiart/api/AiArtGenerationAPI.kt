/*
 * Declares a Retrofit service for one versioned model, with a readiness check and a form-encoded
 * inference call that returns a GenerationResponse, both sharing one path prefix.
 */
package org.cyridex.aiart.api

import org.cyridex.aiart.api.response.GenerationResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface AiArtGenerationAPI {
    @GET(PATH + "/ready")
    suspend fun ready()

    @POST(PATH + "/infer")
    @FormUrlEncoded
    suspend fun infer(
        @Field("prompt") prompt: String,
        @Field("style") style: String,
        @Field("images_num") imagesNum: Int?,
        @Field("image_init") imageInit: String,
        @Field("image_mask") imageMask: String,
        @Field("strength") strength: Float?,
        @Field("steps") steps: Int?,
        @Field("cfg_scale") cfgScale: Int?
    ): GenerationResponse

    companion object {
        private const val model_name = "ai_generated_art"
        private const val model_version = 2

        /**
         * Built from the two constants, so every request path begins with
         * /v2/models/ai_generated_art/versions/2.
         */
        private const val PATH = "/v2/models/$model_name/versions/$model_version"
    }
}
