/*
 * Declares two suspend lookups for avatar small-pack styles: one returns the category list and one
 * returns a single style's info. Each is loaded from a caller-given URL and wrapped in
 * RemoteResult.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.avatars.avatar_small_pack_styles.AvatarSmallPackStyleCategoriesContentResponse
import org.cyridex.aiart.api.response.avatars.avatar_small_pack_styles.AvatarSmallPackStyleInfoResponse

interface IAvatarSmallPackStylesRemoteManager {

    suspend fun getAvatarSmallPackStylesCategories(
        url: String
    ): RemoteResult<AvatarSmallPackStyleCategoriesContentResponse>

    suspend fun getAvatarSmallPackStylesInfo(
        url: String
    ): RemoteResult<AvatarSmallPackStyleInfoResponse>
}
