package org.cyridex.aiart.app.data.datasources.work

/**
 * Schedules background precaching of HTML banner pages; callers do not wait for it.
 */
internal interface IHtmlBannersWorkDataSource {

    // ---------------- Banners Html Url Work ----------------
    fun precacheBannersUrls()
}
