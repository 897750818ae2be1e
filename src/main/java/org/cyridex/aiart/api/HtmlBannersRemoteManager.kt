/*
 * Fetches the HTML banner configuration for one fixed version, turning any thrown exception into a
 * failed Result after reporting it to the error logger.
 */
package org.cyridex.aiart.api

import org.cyridex.aiart.api.response.html_banners.HtmlBannersConfigResponse
import org.cyridex.aiart.api.services.IHtmlBannersConfigApi

public class HtmlBannersRemoteManager(
    private val htmlBannersConfigApi: IHtmlBannersConfigApi,
    private val firebaseResponseErrorLogger: FirebaseResponseErrorLogger,
) {

    public suspend fun getConfig(): Result<HtmlBannersConfigResponse> {
        return runCatching { htmlBannersConfigApi.getConfig(BANNERS_VERSION) }
            .onFailure { firebaseResponseErrorLogger.log(it) }
    }

    public companion object {
        /**
         * Passed on every getConfig call; it is the only version this class requests.
         */
        private const val BANNERS_VERSION: String = "v1"
    }
}
