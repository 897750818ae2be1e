/*
 * Fetches avatar example categories and example info from a caller-supplied URL through
 * IAvatarExamplesApi. Each call is wrapped in makeRequest, which turns it into a RemoteResult. The
 * result then goes through logResponseError from HasErrorLog, which uses the responseErrorLogger
 * field given to this class.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.avatars.examples.AvatarExampleInfoResponse
import org.cyridex.aiart.api.response.content.CategoriesContentResponse
import org.cyridex.aiart.api.services.IAvatarExamplesApi
import org.cyridex.aiart.api.utils.HasErrorLog
import org.cyridex.aiart.api.utils.makeRequest

internal class AvatarExamplesRemoteManager(
    private val avatarExamplesApi: IAvatarExamplesApi,
    override val responseErrorLogger: IResponseErrorLogger
) : IAvatarExamplesRemoteManager, HasErrorLog {

    override suspend fun getAvatarExamplesCategories(
        url: String
    ): RemoteResult<CategoriesContentResponse> {
        // The url is passed through as given; this class does not check or build it.
        return makeRequest { avatarExamplesApi.getAvatarExamplesCategories(url) }
            .logResponseError()
    }

    override suspend fun getAvatarExampleInfo(
        url: String
    ): RemoteResult<AvatarExampleInfoResponse> {
        return makeRequest { avatarExamplesApi.getAvatarExampleInfo(url) }
            .logResponseError()
    }

}
