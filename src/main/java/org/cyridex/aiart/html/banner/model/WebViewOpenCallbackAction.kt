/*
 * Models web view callback open actions: a URL paired with a popup string, or Unknown keeping the
 * event name.
 */
package org.cyridex.aiart.html.banner.model

sealed class WebViewOpenCallbackAction : WebViewCallbackAction {

    data class OpenSomeUrl(
        val url: String,
        val popup: String,
    ) : WebViewOpenCallbackAction()

    data class Unknown(
        val eventName: String,
    ) : WebViewOpenCallbackAction()
}
