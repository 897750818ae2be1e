/*
 * Serializable banner payload holding a list of options under the JSON key "default" and a list of
 * country-scoped option groups under "specific".
 */
package org.cyridex.aiart.api.response.html_banners

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HtmlBannersResponse(
    @SerialName("default") val default: List<HtmlBannerOptionResponse>,
    val specific: List<HtmlBannersSpecificResponse>,
)
