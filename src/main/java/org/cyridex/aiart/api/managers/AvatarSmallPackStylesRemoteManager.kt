/*
 * Fetches avatar small-pack style categories and per-style info through the injected API. Each
 * call is wrapped by makeRequest into a RemoteResult, which is then passed to logResponseError
 * before being returned. Both suspend methods take the url from the caller and keep no state
 * between calls.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.avatars.avatar_small_pack_styles.AvatarSmallPackStyleCategoriesContentResponse
import org.cyridex.aiart.api.response.avatars.avatar_small_pack_styles.AvatarSmallPackStyleInfoResponse
import org.cyridex.aiart.api.services.IAvatarSmallPackStylesApi
import org.cyridex.aiart.api.utils.HasErrorLog
import org.cyridex.aiart.api.utils.makeRequest

/**
 * The responseErrorLogger override is required by HasErrorLog and is injected here alongside the
 * API.
 */
public class AvatarSmallPackStylesRemoteManager(
    private val avatarSmallPackStylesApi: IAvatarSmallPackStylesApi,
    override val responseErrorLogger: IResponseErrorLogger,
) : IAvatarSmallPackStylesRemoteManager, HasErrorLog {

    /**
     * The url is handed to the API unchanged; no path is built here.
     */
    override suspend fun getAvatarSmallPackStylesCategories(
        url: String
    ): RemoteResult<AvatarSmallPackStyleCategoriesContentResponse> = makeRequest {
        avatarSmallPackStylesApi.getAvatarSmallPackStylesCategories(
            url = url
        )
    }.logResponseError()

    override suspend fun getAvatarSmallPackStylesInfo(
        url: String,
    ): RemoteResult<AvatarSmallPackStyleInfoResponse> = makeRequest {
        avatarSmallPackStylesApi.getAvatarSmallPackStylesInfo(
            url = url
        )
    }.logResponseError()

}
