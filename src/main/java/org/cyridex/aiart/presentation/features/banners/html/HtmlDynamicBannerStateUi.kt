/*
 * Three mutually exclusive states of the HTML banner screen; because the interface is sealed, a
 * when over them needs no else branch.
 */
package org.cyridex.aiart.presentation.features.banners.html

/**
 * What the HTML banner screen shows: nothing yet, the banner page at [BannerContent.url], or an
 * error with its message.
 */
sealed interface HtmlDynamicBannerStateUi {
    data object Idle : HtmlDynamicBannerStateUi

    data class BannerContent(val url: String) : HtmlDynamicBannerStateUi

    data class Error(val message: String) : HtmlDynamicBannerStateUi
}
