/*
 * Contract for saving and reading banner URLs keyed by banner type.
 */
package org.cyridex.aiart.html.banner.data.datasources.local

interface IHtmlBannersLocalDataSource {

    suspend fun saveBannerUrl(type: String, url: String)

    suspend fun getBannerUrl(type: String): String?

    suspend fun getSavedBanners(): Map<String, String>
}
