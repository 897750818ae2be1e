package org.cyridex.aiart.models.html_banner

/**
 * Banner options that apply only to the listed country codes.
 */
data class HtmlBannersSpecific(
    val countryCodes: List<String> = emptyList(),
    val options: List<HtmlBannerOption> = emptyList(),
)
