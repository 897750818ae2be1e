/*
 * Decodes one named category and its content items from JSON.
 */
package org.cyridex.aiart.api.response.content

import kotlinx.serialization.Serializable

@Serializable
data class CategoryContentResponse(
    val name: String,
    val items: List<ItemContentResponse>,
)
