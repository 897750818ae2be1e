/*
 * Keeps HTML banner URLs in the app database, keyed by banner type, with lookups of one URL, saves
 * of one URL, and a read of all banners as a type-to-url map.
 */
package org.cyridex.aiart.app.data.datasources.local.html_banners

import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.HtmlBannerDb

class HtmlBannersLocalDataSource(
    private val database: AiArtDatabase,
) : IHtmlBannersLocalDataSource {
    override suspend fun getBannerUrl(type: String): String? =
        database.htmlBannersDao().getByType(type)?.url

    /**
     * Reads first so an existing row is written back as a copy with only url changed, keeping its
     * other fields; an unknown type gets a new row.
     */
    override suspend fun saveBannerUrl(type: String, url: String) {
        val dao = database.htmlBannersDao()
        val existing = dao.getByType(type)
        if (existing == null) {
            dao.insert(HtmlBannerDb(type = type, url = url))
        } else {
            dao.insert(existing.copy(url = url))
        }
    }

    override suspend fun getSavedBanners(): Map<String, String> =
        database.htmlBannersDao().getAll().associate { it.type to it.url }
}
