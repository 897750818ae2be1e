/*
 * WebViewCommand variant carrying only a url; equality compares that url.
 */
package org.cyridex.aiart.html.banner.model

internal data class StartAnimationsCommand(
    override val url: String,
) : WebViewCommand
