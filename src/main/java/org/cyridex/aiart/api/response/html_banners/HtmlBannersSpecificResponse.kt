/*
 * Serializable group that pairs a list of country strings with a list of banner options.
 */
package org.cyridex.aiart.api.response.html_banners

import kotlinx.serialization.Serializable

@Serializable
data class HtmlBannersSpecificResponse(
    val countries: List<String>,
    val options: List<HtmlBannerOptionResponse>,
)
