/*
 * A data-class WebViewCommand holding only a URL, so equality compares that URL.
 */
package org.cyridex.aiart.html.banner.model

public data class GetSystemBarsDataCommand(
    override val url: String
) : WebViewCommand
