/*
 * Retrofit interface for the avatar service. It covers a ping, a request for upload URLs, a raw
 * PUT of a file, and creation of a standard or flux pack from an InferRequest. Each pack kind also
 * has its own status GET by pack id.
 */
package org.cyridex.aiart.api.services

import okhttp3.RequestBody
import org.cyridex.aiart.api.request.avatars.InferRequest
import org.cyridex.aiart.api.response.avatars.PackResponse
import org.cyridex.aiart.api.response.avatars.PackStatusResponse
import org.cyridex.aiart.api.response.avatars.UrlsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

internal interface AiAvatarsApi {

    @GET("/ping")
    suspend fun avatarServiceIsAvailable()

    @POST("$PATH/requests/urls")
    suspend fun requestUrls(): UrlsResponse

    @PUT
    suspend fun uploadFile(
        @Header("Content-Type") contentType: String,
        @Url uploadUrl: String,
        @Body file: RequestBody,
    )

    @POST("$PATH/requests")
    suspend fun requestPack(@Body inferRequest: InferRequest): PackResponse

    @POST("$PATH/requests/flx")
    suspend fun requestFluxPack(@Body inferRequest: InferRequest): PackResponse

    @GET("$PATH/requests/{pack_id}/status")
    suspend fun requestPackStatus(@Path("pack_id") packId: String): PackStatusResponse

    @GET("$PATH/requests/{pack_id}/flx_status")
    suspend fun requestFluxPackStatus(@Path("pack_id") packId: String): PackStatusResponse

    private companion object {

        /**
         * The leading slash makes Retrofit resolve these paths from the host root, so any path in
         * the base URL is dropped.
         */
        private const val PATH = "/api/v1"

    }

}
