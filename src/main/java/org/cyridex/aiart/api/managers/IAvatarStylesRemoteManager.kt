/*
 * Declares suspend loading of avatar style categories and of one avatar style's info, both fetched
 * from a given URL and returned as RemoteResult.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.avatars.avatar_styles.AvatarStyleInfoResponse
import org.cyridex.aiart.api.response.content.CategoriesContentResponse

interface IAvatarStylesRemoteManager {
    suspend fun getAvatarStylesCategories(url: String): RemoteResult<CategoriesContentResponse>

    suspend fun getAvatarStyleInfo(url: String): RemoteResult<AvatarStyleInfoResponse>
}
