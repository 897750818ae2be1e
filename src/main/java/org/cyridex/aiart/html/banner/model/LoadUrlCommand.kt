/*
 * Wraps a URL as a WebViewCommand, supplying the url property it declares.
 */
package org.cyridex.aiart.html.banner.model

internal data class LoadUrlCommand(
    override val url: String,
) : WebViewCommand
