package org.cyridex.aiart.html.banner.domain.interactors

/**
 * Debug-screen access to the banner config and the precache of banner URLs.
 */
interface IHtmlBannersDebugScreenInteractor {
    suspend fun getConfig(): Result<*>
    fun getAllUrlsForPrecache(): Map<String, Boolean>
    fun resetPrecache()
    fun clearPrecache()
    fun precacheBannersUrls()
}
