/*
 * Retrofit contract for selfie data; both calls take a full URL per request, so the caller picks
 * the category list and per-item info endpoints.
 */
package org.cyridex.aiart.api.services

import retrofit2.http.GET
import retrofit2.http.Url

import org.cyridex.aiart.api.response.content.CategoriesContentResponse
import org.cyridex.aiart.api.response.selfie.SelfieInfoResponse

interface ISelfieApi {

    @GET
    suspend fun getSelfieCategories(
        @Url url: String,
    ): CategoriesContentResponse

    @GET
    suspend fun getSelfieInfo(
        @Url url: String,
    ): SelfieInfoResponse
}
