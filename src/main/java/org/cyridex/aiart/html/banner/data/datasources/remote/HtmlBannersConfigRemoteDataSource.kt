/*
 * Loads the HTML banners configuration through the remote manager and converts a successful
 * response into the domain model.
 */
package org.cyridex.aiart.html.banner.data.datasources.remote

import org.cyridex.aiart.api.managers.IHtmlBannersRemoteManager
import org.cyridex.aiart.html.banner.data.repositories.asResult
import org.cyridex.aiart.models.html_banner.HtmlBannersConfig

class HtmlBannersConfigRemoteDataSource(
    private val remoteManager: IHtmlBannersRemoteManager,
) : IHtmlBannersConfigRemoteDataSource {

    /**
     * Result.map converts only a success, so a failure from asResult is returned unchanged.
     */
    override suspend fun getConfig(): Result<HtmlBannersConfig> =
        remoteManager.getConfig().asResult()
            .map { it.toDomain() }
}
