/*
 * A WebViewCommand that carries only a URL string, so two instances are equal exactly when their
 * URLs match.
 */
package org.cyridex.aiart.html.banner.model

data class GetInjectDataCommand(
    override val url: String,
) : WebViewCommand
