/*
 * Supplies three coroutine contexts, named io, default and main, for banner work.
 */
package org.cyridex.aiart.html.banner.providers

import kotlin.coroutines.CoroutineContext

interface IDispatchersHtmlBannerProvider {

    val io: CoroutineContext

    val default: CoroutineContext

    val main: CoroutineContext
}
