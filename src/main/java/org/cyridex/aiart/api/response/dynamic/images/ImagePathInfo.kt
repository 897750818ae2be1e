/*
 * Serializable entry pairing an image path with an integer version, both required, since neither
 * has a default.
 */
package org.cyridex.aiart.api.response.dynamic.images

import kotlinx.serialization.Serializable

@Serializable
data class ImagePathInfo(
    val path: String,
    val version: Int,
)
