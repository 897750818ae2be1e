/*
 * Serializable response carrying one preview string, which has no default and so must be present.
 */
package org.cyridex.aiart.api.response.dynamic.images

import kotlinx.serialization.Serializable

@Serializable
data class DynamicImageResponse(
    val preview: String,
)
