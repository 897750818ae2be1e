/*
 * Fetches language content from the given URL through the content manager and turns the reply into
 * a Result with asResult.
 */
package org.cyridex.aiart.datasources.sources.remote

import org.cyridex.aiart.api.managers.IContentRemoteManager

internal class LangContentRemoteDataSource(
    private val remoteManager: IContentRemoteManager,
) : ILangContentRemoteDataSource {

    override suspend fun getLangContent(url: String): Result<Map<String, String>> {
        return remoteManager
            .getLang(url)
            .asResult()
    }
}
