/*
 * Retrofit contract that loads a versioned banner config: a version of "v2" requests
 * v2/config.json relative to the base URL.
 */
package org.cyridex.aiart.api.services

import retrofit2.http.GET
import retrofit2.http.Path

import org.cyridex.aiart.api.response.html_banners.HtmlBannersConfigResponse

interface IHtmlBannersConfigApi {

    @GET("{version}/config.json")
    suspend fun getConfig(
        @Path("version") version: String,
    ): HtmlBannersConfigResponse
}
