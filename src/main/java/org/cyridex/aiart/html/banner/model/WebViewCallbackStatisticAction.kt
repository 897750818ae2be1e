/*
 * Models the statistics events a web view callback can report, one data class per event, with
 * Unknown keeping the raw event name; being sealed, a when over it can cover every case without an
 * else branch.
 */
package org.cyridex.aiart.html.banner.model

sealed class WebViewCallbackStatisticAction : WebViewCallbackAction {

    data class OnboardingShown(
        val bannerId: String,
        val type: String,
        val step: String,
    ) : WebViewCallbackStatisticAction()

    data class BannerShown(
        val bannerId: String,
    ) : WebViewCallbackStatisticAction()

    data class BannerClose(
        val bannerId: String,
    ) : WebViewCallbackStatisticAction()

    data class Unknown(
        val eventName: String,
    ) : WebViewCallbackStatisticAction()
}
