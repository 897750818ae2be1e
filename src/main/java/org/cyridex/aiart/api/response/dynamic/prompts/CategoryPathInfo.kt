/*
 * Serializable record pairing a category path string with an integer version and a CommonTitle.
 */
package org.cyridex.aiart.api.response.dynamic.prompts

import kotlinx.serialization.Serializable
import org.cyridex.aiart.api.response.dynamic.CommonTitle

@Serializable
data class CategoryPathInfo(
    val path: String,
    val version: Int,
    val title: CommonTitle
)
