/*
 * Retrofit contract that fetches a flat string-to-string map from a URL chosen per call.
 */
package org.cyridex.aiart.api.services

import retrofit2.http.GET
import retrofit2.http.Url

interface ILocalizationContentApi {

    @GET
    suspend fun getLang(@Url url: String): Map<String, String>
}
