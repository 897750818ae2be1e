/*
 * Retrofit interface whose two GET calls take their request URL from the caller through @Url,
 * returning small-pack style categories and small-pack style info in their own response types.
 */
package org.cyridex.aiart.api.services

import org.cyridex.aiart.api.response.avatars.avatar_small_pack_styles.AvatarSmallPackStyleCategoriesContentResponse
import org.cyridex.aiart.api.response.avatars.avatar_small_pack_styles.AvatarSmallPackStyleInfoResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface IAvatarSmallPackStylesApi {

    @GET
    suspend fun getAvatarSmallPackStylesCategories(
        @Url url: String,
    ): AvatarSmallPackStyleCategoriesContentResponse

    @GET
    suspend fun getAvatarSmallPackStylesInfo(
        @Url url: String,
    ): AvatarSmallPackStyleInfoResponse

}
