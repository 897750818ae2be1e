/*
 * Wraps the list of categories decoded from a JSON "content" key.
 */
package org.cyridex.aiart.api.response.content

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesContentResponse(
    val content: List<CategoryContentResponse>,
)
