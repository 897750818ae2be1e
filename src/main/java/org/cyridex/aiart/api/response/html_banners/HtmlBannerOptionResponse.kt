/*
 * Holds one HTML banner option's URL and ratio for kotlinx serialization.
 */
package org.cyridex.aiart.api.response.html_banners

import kotlinx.serialization.Serializable

@Serializable
data class HtmlBannerOptionResponse(
    val url: String,
    val ratio: Double,
)
