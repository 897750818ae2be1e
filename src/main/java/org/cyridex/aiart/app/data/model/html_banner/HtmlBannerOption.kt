package org.cyridex.aiart.app.data.model.html_banner

/**
 * One banner page and the share of users it is shown to.
 */
data class HtmlBannerOption(
    val url: String,
    val ratio: Double,
)
