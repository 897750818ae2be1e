/*
 * Fetches the HTML banners config for one fixed version string. Any failure is logged before the
 * result is returned to the caller unchanged.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.api.exception.ResponseHttpException
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.html_banners.HtmlBannersConfigResponse
import org.cyridex.aiart.api.services.IHtmlBannersConfigApi
import org.cyridex.aiart.api.utils.makeRequest

internal class HtmlBannersRemoteManager(
    private val htmlBannersConfigApi: IHtmlBannersConfigApi,
    private val responseErrorLogger: IResponseErrorLogger
) : IHtmlBannersRemoteManager {
    companion object {
        private const val BANNERS_VERSION = "v4"
    }

    override suspend fun getConfig(): RemoteResult<HtmlBannersConfigResponse> {
        val request = suspend { htmlBannersConfigApi.getConfig(BANNERS_VERSION) }
        val result = makeRequest(request)
        // A RemoteError is wrapped in ResponseHttpException for logging. Other Error results log
        // their own throwable, except InternetConnectionError, which is never logged.
        if (result is RemoteResult.RemoteError) responseErrorLogger.log(ResponseHttpException(result))
        if (result is RemoteResult.Error && result !is RemoteResult.Error.InternetConnectionError) {
            responseErrorLogger.log(result.throwable)
        }
        return result
    }
}
