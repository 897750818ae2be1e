/*
 * Retrofit contract for dynamic styles: one call reads a categories listing and the other reads
 * one style's info, each from a URL the caller passes per request.
 */
package org.cyridex.aiart.api.services

import retrofit2.http.GET
import retrofit2.http.Url

import org.cyridex.aiart.api.response.dynamic.styles.DynamicStyleInfoResponse
import org.cyridex.aiart.api.response.dynamic.styles.StylesCategoriesContentResponse

interface IStylesApi {

    @GET
    suspend fun getDynamicStylesCategories(
        @Url url: String,
    ): StylesCategoriesContentResponse

    @GET
    suspend fun getDynamicStyleInfo(
        @Url url: String,
    ): DynamicStyleInfoResponse
}
