/*
 * Supplies three coroutine scopes, named io, default and main, for launching banner work.
 */
package org.cyridex.aiart.html.banner.providers

import kotlinx.coroutines.CoroutineScope

interface IScopesHtmlBannerProvider {

    val io: CoroutineScope

    val default: CoroutineScope

    val main: CoroutineScope
}
