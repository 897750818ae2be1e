/*
 * Contract for reading and saving HTML banner URLs keyed by banner type.
 */
package org.cyridex.aiart.app.data.datasources.local.html_banners

interface IHtmlBannersLocalDataSource {
    suspend fun getBannerUrl(type: String): String?
    suspend fun saveBannerUrl(type: String, url: String)
    suspend fun getSavedBanners(): Map<String, String>
}
