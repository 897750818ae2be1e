/*
 * Fetches dynamic style categories for a URL through IStylesApi. The call runs inside makeRequest
 * so callers receive a RemoteResult, and that result then goes through logResponseError. The
 * injected responseErrorLogger overrides the property declared by HasErrorLog.
 */
package org.cyridex.aiart.api.managers

import logging.Logger2
import logging.LoggerHolder
import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.dynamic.styles.StylesCategoriesContentResponse
import org.cyridex.aiart.api.services.IStylesApi
import org.cyridex.aiart.api.utils.HasErrorLog
import org.cyridex.aiart.api.utils.makeRequest

class StylesRemoteManager(
    private val stylesApi: IStylesApi,
    override val responseErrorLogger: IResponseErrorLogger,
) : IStylesRemoteManager,
    HasErrorLog {

    /**
     * Unlike getSelfieInfo in the selfie manager, no block is passed to logResponseError, so
     * loggedPath is not called from here.
     */
    override suspend fun getDynamicStylesCategories(
        url: String,
    ): RemoteResult<StylesCategoriesContentResponse> =
        makeRequest { stylesApi.getDynamicStylesCategories(url) }
            .logResponseError()

    // Writes an entry through the shared logger; the path is not part of the entry.
    private fun loggedPath(path: String) {
        val logger: Logger2 = LoggerHolder.instance
        logger.log()
    }
}
