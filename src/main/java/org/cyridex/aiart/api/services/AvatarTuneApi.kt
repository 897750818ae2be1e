/*
 * Retrofit routes for tunes: create one from multipart parts, list them all, fetch one by id, and
 * list the prompts run on it.
 */
package org.cyridex.aiart.api.services

import okhttp3.RequestBody
import org.cyridex.aiart.api.response.avatars.CreateTuneResponse
import org.cyridex.aiart.api.response.avatars.TunePromptsResponse
import org.cyridex.aiart.api.response.avatars.TuneResponse
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path

/**
 * Avatar tunes: a tune is made from uploaded photos, then prompts run on it make the images.
 */
interface AvatarTuneApi {

    @Multipart
    @POST("tunes")
    suspend fun createTune(@PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): CreateTuneResponse

    /**
     * These paths have no leading slash, so they resolve relative to the base url's own path.
     */
    @GET("tunes")
    suspend fun getAllFileTunes(): List<TuneResponse>

    @GET("tunes/{id}")
    suspend fun getFineTunesById(@Path("id") tuneId: Long): TuneResponse

    /**
     * Returns every prompt of the tune; a prompt with no trainedAt has no images yet.
     */
    @GET("tunes/{id}/prompts")
    suspend fun getTunePromptsByTuneId(@Path("id") tuneId: Long): List<TunePromptsResponse>
}
