/*
 * Gives access to two content services, localization strings and meta content. Each call is
 * wrapped in makeRequest, which turns the service call into a RemoteResult. That result then goes
 * through logResponseError from HasErrorLog, which can use the injected responseErrorLogger. No
 * state is kept between calls.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.content.MetaContentResponse
import org.cyridex.aiart.api.services.ILocalizationContentApi
import org.cyridex.aiart.api.services.IMetaContentApi
import org.cyridex.aiart.api.utils.HasErrorLog
import org.cyridex.aiart.api.utils.makeRequest

class ContentRemoteManager(
    override val responseErrorLogger: IResponseErrorLogger,
    private val metaContentApi: IMetaContentApi,
    private val langContentApi: ILocalizationContentApi,
) : IContentRemoteManager, HasErrorLog {

    override suspend fun getLang(url: String): RemoteResult<Map<String, String>> {
        return makeRequest { langContentApi.getLang(url) }.logResponseError()
    }

    override suspend fun getMeta(
        key: String,
        env: String,
        appName: String,
        appVersion: String,
    ): RemoteResult<MetaContentResponse> {
        // The caller's env value is passed to the service as its environment argument. key,
        // appName and appVersion are passed on by name, unchanged.
        return makeRequest {
            metaContentApi.getMeta(
                key = key,
                appName = appName,
                environment = env,
                appVersion = appVersion,
            )
        }.logResponseError()
    }
}
