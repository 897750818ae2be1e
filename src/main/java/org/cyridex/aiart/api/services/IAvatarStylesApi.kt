/*
 * Retrofit interface whose two GET calls take their request URL from the caller through @Url,
 * returning categories content and avatar style info.
 */
package org.cyridex.aiart.api.services

import org.cyridex.aiart.api.response.avatars.avatar_styles.AvatarStyleInfoResponse
import org.cyridex.aiart.api.response.content.CategoriesContentResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface IAvatarStylesApi {

    @GET
    suspend fun getAvatarStylesCategories(
        @Url url: String,
    ): CategoriesContentResponse

    @GET
    suspend fun getAvatarStyleInfo(
        @Url url: String,
    ): AvatarStyleInfoResponse

}
