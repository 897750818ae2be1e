/*
 * Retrofit contract for meta content. Both overloads send the same fixed operation ID and JSON
 * content type headers, and a secured key header supplied per call.
 */
package org.cyridex.aiart.api.services

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

import org.cyridex.aiart.api.response.content.MetaContentResponse

interface IMetaContentApi {

    @GET
    @Headers(
        "X-Operation-ID: getMeta",
        "Content-Type: application/json",
    )
    /**
     * The URL argument replaces the base URL's relative path, and no query parameters are added.
     */
    suspend fun getMeta(
        @Header("X-Secured-Key") key: String,
        @Url url: String,
    ): MetaContentResponse

    @GET("meta")
    @Headers(
        "X-Operation-ID: getMeta",
        "Content-Type: application/json",
    )
    /**
     * Targets the "meta" path under the base URL, with app name, environment and app version sent
     * as query parameters.
     */
    suspend fun getMeta(
        @Header("X-Secured-Key") key: String,
        @Query("appName") appName: String,
        @Query("env") environment: String,
        @Query("appVersion") appVersion: String,
    ): MetaContentResponse
}
