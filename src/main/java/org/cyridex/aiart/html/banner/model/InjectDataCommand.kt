/*
 * A WebViewCommand that carries only a URL, so two instances are equal whenever their URLs match.
 */
package org.cyridex.aiart.html.banner.model

data class InjectDataCommand(
    override val url: String,
) : WebViewCommand
