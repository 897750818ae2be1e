/*
 * Debug-screen calls: load the banner config, list precache URLs with a flag each, and reset,
 * clear or rerun precaching.
 */
package org.cyridex.aiart.html.banner.domain.interactors

import org.cyridex.aiart.models.html_banner.HtmlBannersConfig

interface IHtmlBannersDebugScreenInteractor {
    suspend fun getConfig(): Result<HtmlBannersConfig>
    fun getAllUrlsForPrecache(): Map<String, Boolean>
    fun resetPrecache()
    fun clearPrecache()
    fun precacheBannersUrls()
}
