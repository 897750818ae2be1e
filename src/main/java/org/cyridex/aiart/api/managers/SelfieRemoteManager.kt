/*
 * Fetches selfie categories and selfie info for a given URL through ISelfieApi. Each call runs
 * inside makeRequest, so callers get a RemoteResult rather than a raw response, and that result is
 * then passed through logResponseError. The constructor's responseErrorLogger overrides the
 * property that HasErrorLog declares.
 */
package org.cyridex.aiart.api.managers

import logging.Logger2
import logging.LoggerHolder
import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.content.CategoriesContentResponse
import org.cyridex.aiart.api.response.selfie.SelfieInfoResponse
import org.cyridex.aiart.api.services.ISelfieApi
import org.cyridex.aiart.api.utils.HasErrorLog
import org.cyridex.aiart.api.utils.makeRequest

class SelfieRemoteManager(
    override val responseErrorLogger: IResponseErrorLogger,
    private val selfieApi: ISelfieApi,
) : ISelfieRemoteManager,
    HasErrorLog {

    /**
     * Calls logResponseError with no block, so nothing about the url is added here.
     */
    override suspend fun getSelfieCategories(
        url: String,
    ): RemoteResult<CategoriesContentResponse> =
        makeRequest { selfieApi.getSelfieCategories(url) }
            .logResponseError()

    /**
     * The block handed to logResponseError captures url and calls loggedPath with it;
     * logResponseError decides whether and when that block runs.
     */
    override suspend fun getSelfieInfo(
        url: String,
    ): RemoteResult<SelfieInfoResponse> =
        makeRequest { selfieApi.getSelfieInfo(url) }
            .logResponseError { loggedPath(url) }

    // Writes an entry through the shared logger; the path is not part of the entry.
    private fun loggedPath(path: String) {
        val logger: Logger2 = LoggerHolder.instance
        logger.log()
    }
}
