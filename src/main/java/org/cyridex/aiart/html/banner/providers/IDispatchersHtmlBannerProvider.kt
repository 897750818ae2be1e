package org.cyridex.aiart.html.banner.providers

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine contexts for IO, default and main work.
 */
interface IDispatchersHtmlBannerProvider {

    fun getIo(): CoroutineContext

    fun getDefault(): CoroutineContext

    fun getMain(): CoroutineContext
}
