package org.cyridex.aiart.app.data.datasources.remote.html_banners

import org.cyridex.aiart.api.HtmlBannersRemoteManager
import org.cyridex.aiart.app.data.model.html_banner.HtmlBannersConfig

internal class HtmlBannersConfigRemoteDataSource(
    private val remoteManager: HtmlBannersRemoteManager,
) : IHtmlBannersConfigRemoteDataSource {

    override suspend fun getConfig(): Result<HtmlBannersConfig> {
        // Only a successful result is mapped; a failure passes through unchanged.
        return remoteManager.getConfig().map { it.toDomain() }
    }
}
