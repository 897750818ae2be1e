/*
 * Fetches dynamic prompt categories and single prompt info through IDynamicPromptsApi. Each call
 * is wrapped in makeRequest, and the RemoteResult it yields is passed through logResponseError.
 * Only the prompt info call hands logResponseError an extra block, and that block calls loggedPath
 * with the requested url.
 */
package org.cyridex.aiart.api.managers

import logging.Logger
import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.content.CategoriesContentResponse
import org.cyridex.aiart.api.response.dynamic.prompts.DynamicPromptInfoResponse
import org.cyridex.aiart.api.services.IDynamicPromptsApi
import org.cyridex.aiart.api.utils.HasErrorLog
import org.cyridex.aiart.api.utils.makeRequest

class DynamicPromptsRemoteManager(
    private val dynamicPromptsApi: IDynamicPromptsApi,
    override val responseErrorLogger: IResponseErrorLogger,
) : IDynamicPromptsRemoteManager, HasErrorLog {

    // Writes a debug log entry when a prompt info request fails; the path itself is not passed on
    fun loggedPath(path: String) {
        Logger.log()
    }

    override suspend fun getDynamicPromptsCategories(
        url: String,
    ): RemoteResult<CategoriesContentResponse> {
        return makeRequest { dynamicPromptsApi.getDynamicPromptsCategories(url) }
            .logResponseError()
    }

    override suspend fun getDynamicPromptInfo(url: String): RemoteResult<DynamicPromptInfoResponse> {
        // The lambda captures url, so the extra logging step belongs to this request only. The
        // categories request passes no such block.
        return makeRequest { dynamicPromptsApi.getDynamicPromptInfo(url) }
            .logResponseError { loggedPath(url) }
    }
}
