package org.cyridex.aiart.app.data.model.html_banner

/**
 * The HTML paywall banners per placement: onboarding, and the one shown for all features.
 */
data class HtmlBannersConfig(
    val onboarding: HtmlBanners = HtmlBanners(),
    val allFeatures: HtmlBanners = HtmlBanners(),
)
