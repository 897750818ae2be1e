/*
 * Passes a debug screen's HTML banner config and precache requests through to the repository. Only
 * getConfig changes threads, moving the repository read onto the provider's io dispatcher. All the
 * other calls run on the caller's thread.
 */
package org.cyridex.aiart.html.banner.domain.interactors

import kotlinx.coroutines.withContext
import org.cyridex.aiart.html.banner.data.repositories.IHtmlBannersRepository
import org.cyridex.aiart.html.banner.providers.IDispatchersHtmlBannerProvider

class HtmlBannersDebugScreenInteractor(
    private val dispatchersProvider: IDispatchersHtmlBannerProvider,
    private val htmlBannersRepository: IHtmlBannersRepository,
) : IHtmlBannersDebugScreenInteractor {

    override suspend fun getConfig() = withContext(dispatchersProvider.io) {
        return@withContext htmlBannersRepository.getConfig()
    }

    override fun getAllUrlsForPrecache(): Map<String, Boolean> {
        return htmlBannersRepository.getAllUrlsForPrecache()
    }

    override fun precacheBannersUrls() {
        htmlBannersRepository.precacheBannersUrls()
    }

    override fun clearPrecache() {
        htmlBannersRepository.clearPrecache()
    }

    override fun resetPrecache() {
        // Sets the flag to false for each key from getAllUrlsForPrecache, one call per URL,
        // without calling clearPrecache.
        htmlBannersRepository.getAllUrlsForPrecache().keys.forEach {
            htmlBannersRepository.setBannerPrecached(it, isPrecached = false)
        }
    }
}
