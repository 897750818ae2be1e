/*
 * Retrofit contract for image upscaling. ping probes the service, upscale2Image uploads one
 * multipart image part, and upscale2ImageStatus reads the same response type for a record ID.
 */
package org.cyridex.aiart.api.services

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

import okhttp3.MultipartBody

import org.cyridex.aiart.api.response.upscale.Upscale2ImageResponse

/**
 * Stops Kotlin from emitting wildcard generic types in the JVM signatures that Retrofit reads
 * through reflection.
 */
@JvmSuppressWildcards
interface Upscale2ImageApi {

    companion object {
        private const val PATH = "/api/v1"
    }

    /**
     * Sends an empty body; the plain String return needs a converter that can produce a String.
     */
    @POST("/api/v1/upscale2image/ping")
    suspend fun ping(): String

    /**
     * These paths start with "/", so Retrofit resolves them from the host root and drops any path
     * in the base URL.
     */
    @Multipart
    @POST("/api/v1/upscale2image")
    suspend fun upscale2Image(@Part image: MultipartBody.Part): Upscale2ImageResponse

    @GET("/api/v1/upscale2image/{record_id}/status")
    suspend fun upscale2ImageStatus(
        @Path("record_id") recordId: String,
    ): Upscale2ImageResponse
}
