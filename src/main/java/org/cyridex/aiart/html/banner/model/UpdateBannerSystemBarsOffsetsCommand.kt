/*
 * A WebViewCommand carrying a URL, where two instances are equal when their URLs match.
 */
package org.cyridex.aiart.html.banner.model

public data class UpdateBannerSystemBarsOffsetsCommand(
    override val url: String
) : WebViewCommand
