/*
 * Retrofit interface with two GET calls that take their whole request URL from the caller through
 * @Url: one returns categories content, the other the info for an avatar example.
 */
package org.cyridex.aiart.api.services

import org.cyridex.aiart.api.response.avatars.examples.AvatarExampleInfoResponse
import org.cyridex.aiart.api.response.content.CategoriesContentResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface IAvatarExamplesApi {

    @GET
    suspend fun getAvatarExamplesCategories(
        @Url url: String,
    ): CategoriesContentResponse

    @GET
    suspend fun getAvatarExampleInfo(
        @Url url: String,
    ): AvatarExampleInfoResponse

}
