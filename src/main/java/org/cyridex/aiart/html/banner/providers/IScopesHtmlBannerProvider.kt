package org.cyridex.aiart.html.banner.providers

import kotlinx.coroutines.CoroutineScope

/**
 * Scopes matching the dispatcher contexts.
 */
interface IScopesHtmlBannerProvider {

    fun getIo(): CoroutineScope

    fun getDefault(): CoroutineScope

    fun getMain(): CoroutineScope
}
