/*
 * Holds one HTML banner's URL and its ratio as a Double.
 */
package org.cyridex.aiart.models.html_banner

data class HtmlBannerOption(
    val url: String,
    val ratio: Double
)
