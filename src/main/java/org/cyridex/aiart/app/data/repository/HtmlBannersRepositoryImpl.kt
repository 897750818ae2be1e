/*
 * Forwards each banner call to one of four data sources without any logic of its own. The remote
 * source supplies the config, and the local source keeps a banner URL per type. A work source
 * starts precaching, and the precache status store keeps a per-URL flag that can be read as a map,
 * queried, set or cleared.
 */
package org.cyridex.aiart.app.data.repository

import org.cyridex.aiart.app.data.datasources.local.html_banners.IHtmlBannersLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.html_banners.IHtmlBannersConfigRemoteDataSource
import org.cyridex.aiart.app.data.datasources.work.IHtmlBannersWorkDataSource
import org.cyridex.aiart.app.data.model.html_banner.HtmlBannersConfig
import org.cyridex.aiart.app.repository.IHtmlBannersRepository
import org.cyridex.aiart.html.banner.data.precache.IHtmlBannerPrecachedStatusLocalDataSource

internal class HtmlBannersRepositoryImpl(
    private val remoteDataSource: IHtmlBannersConfigRemoteDataSource,
    private val localDataSource: IHtmlBannersLocalDataSource,
    private val workDataSource: IHtmlBannersWorkDataSource,
    private val precachedStatusLocalDataSource: IHtmlBannerPrecachedStatusLocalDataSource,
) : IHtmlBannersRepository {

    override suspend fun getConfig(): Result<HtmlBannersConfig> = remoteDataSource.getConfig()

    override suspend fun saveBannerUrl(type: String, url: String) = localDataSource.saveBannerUrl(type, url)

    override suspend fun getBannerUrl(type: String): String? = localDataSource.getBannerUrl(type)

    override suspend fun getSavedBanners(): Map<String, String> = localDataSource.getSavedBanners()

    /**
     * Only delegates to the work data source, and any scheduling is done there. Progress is read
     * back through the per-URL precache status methods below.
     */
    override fun precacheBannersUrls() = workDataSource.precacheBannersUrls()

    override fun getAllUrlsForPrecache(): Map<String, Boolean> = precachedStatusLocalDataSource.getAll()

    override fun isBannerPrecached(url: String): Boolean = precachedStatusLocalDataSource.isPrecached(url)

    override fun setBannerPrecached(url: String, precached: Boolean) = precachedStatusLocalDataSource.setPrecached(url, precached)

    override fun clearPrecache() = precachedStatusLocalDataSource.clear()
}
