/*
 * Contract for loading the HTML banners config, with failures returned as Result.
 */
package org.cyridex.aiart.app.data.datasources.remote.html_banners

import org.cyridex.aiart.app.data.model.html_banner.HtmlBannersConfig

interface IHtmlBannersConfigRemoteDataSource {

    suspend fun getConfig(): Result<HtmlBannersConfig>
}
