/*
 * Declares banner data operations: suspending calls for the remote config and the saved URL per
 * banner type, and non-suspending calls to start precaching and to read or change precached flags
 * per URL.
 */
package org.cyridex.aiart.html.banner.data.repositories

import org.cyridex.aiart.models.html_banner.HtmlBannersConfig

interface IHtmlBannersRepository {

    suspend fun getConfig(): Result<HtmlBannersConfig>

    suspend fun saveBannerUrl(type: String, url: String)

    suspend fun getSavedBanners(): Map<String, String>

    suspend fun getBannerUrl(type: String): String?

    fun precacheBannersUrls()

    fun isBannerPrecached(url: String): Boolean
    fun setBannerPrecached(url: String, isPrecached: Boolean)

    fun getAllUrlsForPrecache(): Map<String, Boolean>
    fun clearPrecache()

}
