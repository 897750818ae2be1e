/*
 * Kotlinx-serialization model wrapping the list of style categories under the content key.
 */
package org.cyridex.aiart.api.response.dynamic.styles

import kotlinx.serialization.Serializable

@Serializable
data class StylesCategoriesContentResponse(
    val content: List<StylesCategoryContentResponse>
)
