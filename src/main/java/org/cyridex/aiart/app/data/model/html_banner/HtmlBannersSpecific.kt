package org.cyridex.aiart.app.data.model.html_banner

/**
 * Banner options for the listed countries.
 */
data class HtmlBannersSpecific(
    val countries: List<String> = emptyList(),
    val options: List<HtmlBannerOption> = emptyList(),
)
