package org.cyridex.aiart.app.data.model.html_banner

/**
 * The banner options for everyone, and those for given countries.
 */
data class HtmlBanners(
    val default: List<HtmlBannerOption> = emptyList(),
    val specific: List<HtmlBannersSpecific> = emptyList(),
)
