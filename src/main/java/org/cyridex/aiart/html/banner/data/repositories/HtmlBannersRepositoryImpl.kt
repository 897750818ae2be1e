/*
 * Implements the banner repository by passing each call straight to one of four sources. Config
 * fetches go to the remote source, and saved banner URLs per type go to the local source. Starting
 * precache goes to the work source, and per-URL precached flags go to the precache-status store.
 * It holds no state beyond those references and does not transform any result.
 */
package org.cyridex.aiart.html.banner.data.repositories

import org.cyridex.aiart.models.html_banner.HtmlBannersConfig
import org.cyridex.aiart.html.banner.data.datasources.local.IHtmlBannersLocalDataSource
import org.cyridex.aiart.html.banner.data.datasources.remote.IHtmlBannersConfigRemoteDataSource
import org.cyridex.aiart.html.banner.data.precache.IHtmlBannerPrecachedStatusLocalDataSource
import org.cyridex.aiart.html.banner.data.work.IHtmlBannersWorkDataSource

class HtmlBannersRepositoryImpl(
    private val remoteDataSource: IHtmlBannersConfigRemoteDataSource,
    private val localDataSource: IHtmlBannersLocalDataSource,
    private val workDataSource: IHtmlBannersWorkDataSource,
    private val precachedStatusLocalDataSource: IHtmlBannerPrecachedStatusLocalDataSource,
) : IHtmlBannersRepository {

    override suspend fun getConfig(): Result<HtmlBannersConfig> {
        return remoteDataSource.getConfig()
    }

    override suspend fun saveBannerUrl(type: String, url: String) {
        localDataSource.saveBannerUrl(type, url)
    }

    override suspend fun getSavedBanners(): Map<String, String> = localDataSource.getSavedBanners()

    override suspend fun getBannerUrl(type: String): String? = localDataSource.getBannerUrl(type)

    /**
     * Does not suspend and returns nothing, so callers get no signal of when precaching finishes.
     */
    override fun precacheBannersUrls() {
        workDataSource.precacheBannersUrls()
    }

    override fun isBannerPrecached(url: String): Boolean {
        return precachedStatusLocalDataSource.isPrecached(url)
    }

    override fun setBannerPrecached(url: String, isPrecached: Boolean) {
        precachedStatusLocalDataSource.setPrecached(url, isPrecached)
    }

    /**
     * Returns every stored URL with its flag, sorted by URL, so URLs already precached appear with
     * true alongside those still pending.
     */
    override fun getAllUrlsForPrecache(): Map<String, Boolean> {
        return precachedStatusLocalDataSource.getAll()
    }
    override fun clearPrecache() {
        return precachedStatusLocalDataSource.clear()
    }

}
