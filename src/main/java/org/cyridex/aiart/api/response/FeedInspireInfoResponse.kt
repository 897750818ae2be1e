/*
 * Models one page of a paged feed response for kotlinx.serialization, mapping snake_case JSON keys
 * onto fields and the page's entries onto FeedInspireResponse items.
 */
package org.cyridex.aiart.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedInspireInfoResponse(
    @SerialName("total_elements")
    val totalElements: Int,
    @SerialName("total_pages")
    val totalPages: Int,
    @SerialName("current_page")
    val currentPage: Int,
    val limit: Int,
    val data: List<FeedInspireResponse>
)
