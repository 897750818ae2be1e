/*
 * Fetches avatar style info and avatar style categories through the injected API. Each call is
 * wrapped by makeRequest into a RemoteResult, which is passed to logResponseError before being
 * returned. The url comes from the caller unchanged, and no state is kept between calls.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.avatars.avatar_styles.AvatarStyleInfoResponse
import org.cyridex.aiart.api.response.content.CategoriesContentResponse
import org.cyridex.aiart.api.services.IAvatarStylesApi
import org.cyridex.aiart.api.utils.HasErrorLog
import org.cyridex.aiart.api.utils.makeRequest

public class AvatarStylesRemoteManager(
    private val avatarStylesApi: IAvatarStylesApi,
    override val responseErrorLogger: IResponseErrorLogger,
) : IAvatarStylesRemoteManager, HasErrorLog {

    override suspend fun getAvatarStyleInfo(
        url: String
    ): RemoteResult<AvatarStyleInfoResponse> = makeRequest {
        avatarStylesApi.getAvatarStyleInfo(
            url = url
        )
    }.logResponseError()

    /**
     * Categories come back as the general CategoriesContentResponse, not an avatar-specific
     * response type.
     */
    override suspend fun getAvatarStylesCategories(
        url: String
    ): RemoteResult<CategoriesContentResponse> = makeRequest {
        avatarStylesApi.getAvatarStylesCategories(
            url = url
        )
    }.logResponseError()

}
