/*
 * WebViewCommand with only a url, told apart from same-shaped commands by its type.
 */
package org.cyridex.aiart.html.banner.model

internal data class UpdateBannerUiCommand(
    override val url: String,
) : WebViewCommand
