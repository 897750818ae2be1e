/*
 * Declares how the HTML banners configuration is fetched from a remote source, as a Result.
 */
package org.cyridex.aiart.html.banner.data.datasources.remote

import org.cyridex.aiart.models.html_banner.HtmlBannersConfig

interface IHtmlBannersConfigRemoteDataSource {

    suspend fun getConfig(): Result<HtmlBannersConfig>
}
