/*
 * Stores one banner URL for each banner type through the database's htmlBannersDao. The URLs are
 * read back one at a time or all at once as a map from type to URL.
 */
package org.cyridex.aiart.html.banner.data.datasources.local

import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.HtmlBannerDb

class HtmlBannersLocalDataSource(private val database: AiArtDatabase) :
    IHtmlBannersLocalDataSource {

    override suspend fun saveBannerUrl(type: String, url: String) {
        val dao = database.htmlBannersDao()
        val banner = dao.getByType(type)

        // Insert a new record, or overwrite the existing one for this type with the new url
        if (banner == null) {
            dao.insert(HtmlBannerDb(type = type, url = url))
        } else {
            // The copy keeps the stored row's other fields and changes only the url before writing
            // it back.
            dao.insert(banner.copy(url = url))
        }
    }

    override suspend fun getBannerUrl(type: String): String? {
        val dao = database.htmlBannersDao()
        val banner = dao.getByType(type)
        return banner?.url
    }

    override suspend fun getSavedBanners(): Map<String, String> {
        val dao = database.htmlBannersDao()
        val result = mutableMapOf<String, String>()
        dao.getAll().forEach { htmlBannerDb ->
            result[htmlBannerDb.type] = htmlBannerDb.url
        }
        // The map is empty when no banners are stored. If two rows had the same type, the later
        // row returned by getAll would win.
        return result
    }
}
