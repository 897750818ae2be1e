/*
 * Groups the default banner options and the specific ones; either list is empty when omitted.
 */
package org.cyridex.aiart.models.html_banner

data class HtmlBanners(
    val default: List<HtmlBannerOption> = emptyList(),
    val specific: List<HtmlBannersSpecific> = emptyList()
)
