/*
 * Serializable model for one style category: its systemName plus its style items.
 */
package org.cyridex.aiart.api.response.dynamic.styles

import kotlinx.serialization.Serializable

@Serializable
data class StylesCategoryContentResponse(
    val systemName: String,
    val items: List<StyleItemContentResponse>
)
