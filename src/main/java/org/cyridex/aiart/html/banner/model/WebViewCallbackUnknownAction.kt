/*
 * Wraps a callback URL as a WebViewCallbackAction with no further fields.
 */
package org.cyridex.aiart.html.banner.model

data class WebViewCallbackUnknownAction(
    val url: String,
) : WebViewCallbackAction
