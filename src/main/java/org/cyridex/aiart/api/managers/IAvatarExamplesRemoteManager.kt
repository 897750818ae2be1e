/*
 * Declares suspend loading of avatar example categories and of one example's info, each from a
 * caller-supplied URL and wrapped in RemoteResult; @Url is Retrofit's full-URL marker.
 */
package org.cyridex.aiart.api.managers

import retrofit2.http.Url
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.avatars.examples.AvatarExampleInfoResponse
import org.cyridex.aiart.api.response.content.CategoriesContentResponse

interface IAvatarExamplesRemoteManager {
    suspend fun getAvatarExamplesCategories(
        url: String
    ): RemoteResult<CategoriesContentResponse>

    suspend fun getAvatarExampleInfo(
        @Url url: String
    ): RemoteResult<AvatarExampleInfoResponse>
}
