/*
 * Serializable response holding a nullable list of ImagePathInfo entries, so callers must handle
 * null.
 */
package org.cyridex.aiart.api.response.dynamic.images

import kotlinx.serialization.Serializable

@Serializable
data class DynamicImagePathResponse(
    val images: List<ImagePathInfo>?,
)
