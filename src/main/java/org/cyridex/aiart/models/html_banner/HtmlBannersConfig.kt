package org.cyridex.aiart.models.html_banner

/**
 * HTML banners per placement, with a separate set for the non-trial variant. Every placement
 * defaults to no banners.
 */
data class HtmlBannersConfig(
    val onboarding: HtmlBanners = HtmlBanners(),
    val pro: HtmlBanners = HtmlBanners(),
    val limits: HtmlBanners = HtmlBanners(),
    val genStyle: HtmlBanners = HtmlBanners(),
    val logoGenerator: HtmlBanners = HtmlBanners(),
    val onboardingNonTrial: HtmlBanners = HtmlBanners(),
    val proNonTrial: HtmlBanners = HtmlBanners(),
    val limitsNonTrial: HtmlBanners = HtmlBanners(),
    val avatarsBannerNonTrial: HtmlBanners = HtmlBanners(),
    val genStyleNonTrial: HtmlBanners = HtmlBanners(),
    val logoGeneratorNonTrial: HtmlBanners = HtmlBanners(),
)
