/*
 * Contract for HTML banners. Suspend calls read and write a map from banner type to URL,
 * non-suspend calls track a precache flag per URL, and getConfig wraps the banner config in
 * Result.
 */
package org.cyridex.aiart.app.repository

import org.cyridex.aiart.app.data.model.html_banner.HtmlBannersConfig

interface IHtmlBannersRepository {
    // region banner type to banner url
    suspend fun getSavedBanners(): Map<String, String>

    suspend fun getBannerUrl(type: String): String?

    suspend fun saveBannerUrl(type: String, url: String)
    // endregion

    // region precache
    fun precacheBannersUrls()

    fun getAllUrlsForPrecache(): Map<String, Boolean>

    fun setBannerPrecached(url: String, precached: Boolean)

    fun isBannerPrecached(url: String): Boolean

    fun clearPrecache()
    // endregion

    suspend fun getConfig(): Result<HtmlBannersConfig>
}
